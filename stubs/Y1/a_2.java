// Stand-in: consent SDK (UMP) listener called when a consent form is closed (error is null when none).
package Y1;

public interface a_2 {
    void a(d error);
}
