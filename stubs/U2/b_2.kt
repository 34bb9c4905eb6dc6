// Stand-in: a coroutine flow interface; declarations only.
package U2

interface b_2 {
    suspend fun b(collector: c_2)
}
