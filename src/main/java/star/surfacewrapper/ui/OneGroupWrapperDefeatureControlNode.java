/*
 * Shows a one-group wrapper defeature control as a navigation tree node, greying its icon while
 * the control's part surface group holds fewer than two part surfaces.
 */
package star.surfacewrapper.ui;

import java.awt.Image;
import java.beans.IntrospectionException;

import javax.swing.GrayFilter;

import star.surfacewrapper.OneGroupWrapperDefeatureControl;

/**
 * A node which displays an OneGroupWrapperDefeatureControl in the simulation
 * navigation tree.
 */
public class OneGroupWrapperDefeatureControlNode extends WrapperDefeatureControlNode
{

    /**
     * Typed reference to the same control given to the superclass, kept so the icon check can
     * reach the part surface group without casting.
     */
    private OneGroupWrapperDefeatureControl _oneGroup = null;

    public OneGroupWrapperDefeatureControlNode(OneGroupWrapperDefeatureControl set)
            throws IntrospectionException
    {
        super(set);
        _oneGroup = set;
    }

    protected Image applyIconDecoration(Image icon)
    {
        Image image = icon;
        // A group of 0 or 1 surfaces gets the greyed icon, while 2 or more keep it; the superclass
        // decoration is applied afterwards in either case.
        if (_oneGroup.getPartSurfaceGroup().getPartSurfaces().size() < 2)
            image = GrayFilter.createDisabledImage(image);
        return super.applyIconDecoration(image);
    }
}
