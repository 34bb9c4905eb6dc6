// Stand-in: a coroutine flow collector interface; declarations only.
package U2;

public interface c_2 {
}
