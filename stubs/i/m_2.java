// Stand-in: a menu builder; declarations only.
package i;

public class m_2 {
}
