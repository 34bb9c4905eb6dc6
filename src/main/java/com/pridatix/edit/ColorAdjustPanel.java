/*
 * Color adjustment tool with five slider items, ids 1 to 5, each mapping one ColorAdjust field
 * between its float range and the 0 to 10000 slider scale. Opening an item copies committed into
 * working, and slider moves change only working. The first move pushes working onto the Edit
 * history, and later moves overwrite that entry. commitWorking keeps working as the new committed
 * state. applyEdit writes committed back into the Edit, which ToolPanel.finish uses when an item
 * closes without commit.
 */
package com.pridatix.edit;

public final class ColorAdjustPanel extends ToolPanel
{
    public ColorAdjust committed;
    public ColorAdjust working;

    public ColorAdjustPanel(ToolSelector host)
    {
        super(host);
    }

    @Override
    public final void buildTools()
    {
        items.add(new EditItem(1, R.drawable.adj_contrast, R.string.l_adj_contrast));
        items.add(new EditItem(2, R.drawable.adj_saturation, R.string.l_adj_saturation));
        items.add(new EditItem(3, R.drawable.adj_gamma, R.string.l_adj_gamma));
        items.add(new EditItem(4, R.drawable.adj_exposure, R.string.l_adj_exposure));
        items.add(new EditItem(5, R.drawable.adj_temperature, R.string.l_adj_temperature));
    }

    @Override
    public final void resetParams()
    {
        committed = new ColorAdjust();
    }

    @Override
    public final int getTitleRes()
    {
        return R.string.f_l_adjust;
    }

    @Override
    public final void applyEdit()
    {
        edit.set(committed);
    }

    @Override
    public final void copyWorking()
    {
        working = new ColorAdjust(committed);
    }

    @Override
    public final void commitWorking()
    {
        // Takes the working object itself, not a copy; the next copyWorking makes a fresh
        // instance, so later drags cannot change committed.
        committed = working;
    }

    @Override
    public final int toProgress(int id)
    {
        float max, min, value;
        switch (id)
        {
            case 1:
                min = -1;
                max = 1;
                value = committed.con;
                break;
            case 2:
                min = 0;
                max = 2;
                value = committed.sat;
                break;
            case 3:
                min = 0;
                max = 2;
                value = committed.gamma;
                break;
            case 4:
                min = -2;
                max = 2;
                value = committed.expo;
                break;
            case 5:
                min = 0;
                max = 1;
                value = committed.temp;
                break;
            default:
                return 0;
        }
        // Reads committed, not working. Example: sat 1.0 in the range 0 to 2 gives inverseLerp
        // 0.5, so progress 5000; the int cast truncates toward zero.
        return (int) (inverseLerp(value, min, max) * 10000);
    }

    @Override
    public final void onSliderChanged(int id, int value)
    {
        // Example: 7500 on exposure gives 0.75, and lerp(0.75, -2, 2) = 0.75 × 4 − 2 = 1.0.
        float progress = value / 10000.0f;
        switch (id)
        {
            case 1:
                working.con = lerp(progress, -1, 1);
                break;
            case 2:
                working.sat = lerp(progress, 0, 2);
                break;
            case 3:
                working.gamma = lerp(progress, 0, 2);
                break;
            case 4:
                working.expo = lerp(progress, -2, 2);
                break;
            case 5:
                working.temp = lerp(progress, 0, 1);
                break;
        }
        // The first change pushes an "adjust" entry and keeps its index, and later changes
        // overwrite that entry with set. An unknown id changes no field but still reaches this
        // step.
        if (historyIndex < 0)
            historyIndex = edit.push("adjust", working);
        else
            edit.set(working);
    }
}
