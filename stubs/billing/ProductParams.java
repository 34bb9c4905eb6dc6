// Stand-in for the billing library's product entry of a purchase flow.
package billing;

public class ProductParams
{
	public final ProductInfo product;

	public ProductParams(common.AdTimeout builder)
	{
		product = (ProductInfo) builder.data;
	}
}
