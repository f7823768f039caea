// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;

/**
 * The reference values of a continuum: a condition manager, as the controls it may hold look up their simulation.
 */
public class ReferenceValueManager
    extends ConditionManager
{
    public ReferenceValueManager(ClientServerObjectKey key)
    {
        super(key);
    }
}
