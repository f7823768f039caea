/*
 * Scalar physical quantity holding the baffle inflation thickness; it is built from a
 * client-server key and shown with the boundary condition icon.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;

/**
 * bean for baffle thickness
 */
@StarBean(display = "Baffle Inflation Thickness",
          hint = "Baffle thickness",
          visualId = "BoundaryConditionNodeIcon")
public class BaffleThickness
    extends ScalarPhysicalQuantity
{
    public BaffleThickness(ClientServerObjectKey key) {
        super(key);
    }
}
