/*
 * Shows a one-group contact prevention set as a navigation tree node, greying its icon when its
 * part surface group holds fewer than two part surfaces.
 */
package star.surfacewrapper.ui;

import java.awt.Image;
import java.beans.IntrospectionException;

import javax.swing.GrayFilter;

import star.surfacewrapper.PartsOneGroupContactPreventionSet;

/**
 * A node which displays an PartsOneGroupContactPreventionSet in the simulation navigation tree.
 */
public class PartsOneGroupContactPreventionSetNode extends PartsContactPreventionSetNode
{

    private PartsOneGroupContactPreventionSet _oneGroup = null;

    public PartsOneGroupContactPreventionSetNode(PartsOneGroupContactPreventionSet set)
            throws IntrospectionException
    {
        super(set);
        _oneGroup = set;
    }

    protected Image applyIconDecoration(Image icon)
    {
        Image image = icon;
        // With 0 or 1 surfaces the icon is greyed here. The base class may grey it again for a
        // disabled set or a negative floor.
        if (_oneGroup.getPartSurfaceGroup().getPartSurfaces().size() < 2)
            image = GrayFilter.createDisabledImage(image);
        return super.applyIconDecoration(image);
    }
}
