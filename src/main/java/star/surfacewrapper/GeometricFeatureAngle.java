/*
 * Wrapper feature angle control with a lower bound of 30 degrees. The setter rejects smaller
 * values with a user error. The getter lifts any stored value below 30 up to 30 and writes it
 * back. The displayed name depends on the parent: a fixed localized label under default mesh
 * values, and the inherited name under reference values.
 */
package star.surfacewrapper;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoException;
import star.base.neo.UserException;
import star.common.ReferenceValueManager;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;
import star.meshing.AutoMeshDefaultValuesManager;
import star.meshing.OrderableMeshControl;

@StarBean(display = "Wrapper Feature Angle",
          hint = "Marks angles, due to geometric retention, that are sharper than this value.")
public class GeometricFeatureAngle
        extends ClientServerObject
        implements OrderableMeshControl
{
    /**
     * The order of the geometric feature angle among orderable mesh controls.
     */
    static final public int ORDER = 60;

    /**
     * Constructs a geometric feature angle.
     * 
     */
    public GeometricFeatureAngle(ClientServerObjectKey key)
    {
        super(key);
    }



    /**
     * Message shown when a value below 30 is set.
     */
    @StarField("Minimum feature angle may not be less than 30 degrees).")
    private static final String ILLEGAL_INPUT_FEATURE_ANGLE =
        Localizer.getField("ILLEGAL_INPUT_FEATURE_ANGLE");



    public void setGeometricFeatureAngle(double angle)
    {
        // For example, 25 is refused with an error and the stored value stays as it was, while 30
        // or 45 is stored.
        if (angle < 30.0) {
            NeoErrorManager.getSingleton().notify(new UserException(
                   ILLEGAL_INPUT_FEATURE_ANGLE));

        } else {
            set("GeometricFeatureAngle", angle);
        }

    }


    /**
     * Delegates to getPresentationName, so it throws for the same parents.
     */
    public String getDisplayName()
    {
        return getPresentationName();
    }

    /**
     * @see star.meshing.OrderableMeshControl#getOrder()
     */
    @Override
    public int getOrder()
    {
        return ORDER;
    }


    @StarField("Feature Angle")
    private static final String FEATURE_ANGLE = Localizer.getField("FEATURE_ANGLE");

    @Override
    public String getPresentationName()
    {
        // Any parent other than the two handled here raises a NeoException.
        if (getParent() instanceof AutoMeshDefaultValuesManager) {
            return FEATURE_ANGLE;
        } else if (getParent() instanceof ReferenceValueManager) {
            return super.getPresentationName();

        }
        throw new NeoException("Naming issue in Wrapper Feature Angle. GeometricFeatureAngle.java");
    }

    @StarBeanProperty(display = "Angle",
                      hint = "Marks angles, due to geometric retention, that are sharper than this value.")
    @StarBeanBounded(min = 30.)
    public double getGeometricFeatureAngle()
    {
      double angle = getDouble("GeometricFeatureAngle");

      // For example, a stored 20 is returned as 30, and the setter saves 30, so later reads find
      // the bounded value directly.
      if(angle < 30.){
        angle = 30.;
        setGeometricFeatureAngle(angle);
      }
      return angle;
    }

}
