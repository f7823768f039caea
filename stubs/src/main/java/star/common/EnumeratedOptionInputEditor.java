// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.beans.PropertyEditorSupport;
import java.util.List;
import star.base.neo.Localizable;

/**
 * The property sheet's choice among the constants an option offers (its getElements()), shown by presentation name.
 */
public class EnumeratedOptionInputEditor
    extends PropertyEditorSupport
{
    private EnumeratedOptionInput<?> input()
    {
        return (EnumeratedOptionInput<?>) getValue();
    }

    private static String name(Enum<?> constant)
    {
        return constant instanceof Localizable ? ((Localizable) constant).getPresentationName() : constant.name();
    }

    @Override
    public String getAsText()
    {
        return getValue() == null ? "" : name(input().getSelected());
    }

    @Override
    public String[] getTags()
    {
        return input().getEnumeratedOption().getElements().stream().map(EnumeratedOptionInputEditor::name).toArray(String[]::new);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAsText(String text)
    {
        EnumeratedOption option = input().getEnumeratedOption();
        for (Enum<?> constant : (List<Enum<?>>) option.getElements()) {
            if (name(constant).equals(text)) {
                setValue(new EnumeratedOptionInput(option, constant));
                return;
            }
        }
        throw new IllegalArgumentException(text);
    }
}
