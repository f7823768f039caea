/*
 * Shows a two-group contact prevention set as a navigation tree node, greying its icon whenever
 * either of its part surface groups is empty.
 */
package star.surfacewrapper.ui;

import java.awt.Image;
import java.beans.IntrospectionException;

import javax.swing.GrayFilter;

import star.surfacewrapper.PartsTwoGroupContactPreventionSet;

/**
 * A node which displays an PartsTwoGroupContactPreventionSet in the simulation navigation tree.
 */
public class PartsTwoGroupContactPreventionSetNode extends PartsContactPreventionSetNode
{

    public PartsTwoGroupContactPreventionSetNode(PartsTwoGroupContactPreventionSet set)
            throws IntrospectionException
    {
        super(set);
    }

    protected Image applyIconDecoration(Image icon)
    {
        Image image = icon;
        // The cast holds because the constructor only accepts a PartsTwoGroupContactPreventionSet.
        PartsTwoGroupContactPreventionSet two = ((PartsTwoGroupContactPreventionSet)_set);
        // For example, group 1 with three surfaces and an empty group 2 greys the icon. The base
        // class checks then run on the result.
        if (two.getPartSurfaceGroup1().isEmpty() || two.getPartSurfaceGroup2().isEmpty())
            image = GrayFilter.createDisabledImage(image);
        return super.applyIconDecoration(image);
    }
}
