/*
 * A section header model for QMUI's diffing whose identity and content are both just the title, so
 * two headers with equal titles never count as different.
 */
package app.idiom.ui.model;

import com.qmuiteam.qmui.widget.section.QMUISection;

/**
 * Header of one category section: its title.
 */
public class TypeGroup implements QMUISection.Model<TypeGroup> {
    public final String title;

    public TypeGroup(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public TypeGroup cloneForDiff() {
        return new TypeGroup(title);
    }

    @Override
    public boolean isSameItem(TypeGroup other) {
        return title.equals(other.title);
    }

    @Override
    public boolean isSameContent(TypeGroup other) {
        return title.equals(other.title);
    }
}
