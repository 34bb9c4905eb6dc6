package com.pridatix.edit;

public final class HostedPanel extends EglConfigChooser {
    public HostedPanel(EditPanelBase owner, boolean withDepth) {
        // withDepth asks for a 16-bit depth buffer; otherwise the depth size is 0.
        super(owner, 0, withDepth ? 16 : 0);
    }
}
