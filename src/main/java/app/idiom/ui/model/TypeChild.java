/*
 * A selectable category entry for QMUI's section diffing. Identity is the title alone, while
 * content also counts the selected flag, so toggling selection redraws a row without treating it
 * as a new one.
 */
package app.idiom.ui.model;

import com.qmuiteam.qmui.widget.section.QMUISection;

/**
 * One category of a section, and whether it is the selected one.
 */
public class TypeChild implements QMUISection.Model<TypeChild> {
    public final String title;
    public boolean selected;

    public TypeChild(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public TypeChild cloneForDiff() {
        // The snapshot keeps the flag as it is now, even if this object is toggled later.
        return new TypeChild(title, selected);
    }

    @Override
    public boolean isSameItem(TypeChild other) {
        return title.equals(other.title);
    }

    @Override
    public boolean isSameContent(TypeChild other) {
        return title.equals(other.title) && selected == other.selected;
    }
}
