// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.objectselector;

import java.beans.PropertyEditorSupport;

import star.base.neo.ClientServerObject;

/**
 * Shows a property value as text; a group as its objects.
 */
public class ReadOnlyObjectsEditorSupport
    extends PropertyEditorSupport
{
    @Override
    public String getAsText()
    {
        Object value = getValue();
        return value instanceof ClientServerObject ? ((ClientServerObject) value).getChildren().toString() : String.valueOf(value);
    }
}
