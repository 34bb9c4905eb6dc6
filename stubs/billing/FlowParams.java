// Stand-in for the billing library's purchase flow parameters.
package billing;

import java.util.List;

public class FlowParams
{
	public boolean hasPackageName;
	public params.UpdateParams updateParams;
	public List<Object> skuDetailsList;
	public List<Object> productParamsList;

	public FlowParams(int kind)
	{
	}
}
