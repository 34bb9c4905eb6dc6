// Stand-in for a product entry of a product details query.
package K0;

public class l_2
{
}
