package com.talrobex.framework.curtain;

/**
 * The highlight guide layer shown by GuideDialogFragment. Its callers only name the listener that a
 * guide host implements to hear back from the layer.
 */
public class GuideView {

    /** Host of a guide layer (GuideDialogFragment). */
    public interface Listener {
    }
}
