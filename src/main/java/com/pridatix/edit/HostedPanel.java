package com.pridatix.edit;

public final class HostedPanel extends EglConfigChooser {
    public final EditPanelBase owner2;
    public HostedPanel(EditPanelBase owner, boolean s) {
        // s selects flag 0x10 for the base; otherwise 0 is passed.
        super(owner, 0, s ? 0x10 : 0);
        owner2 = owner;
    }
}
