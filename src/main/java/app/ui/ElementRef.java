/*
 * Holds a font face reference; copyFrom adopts the given face when none is held, and otherwise
 * copies name, style, size and colour into the existing object so that its identity is kept.
 */
package app.ui;

public interface ElementRef
{
	FontFace getElement();
	void setElement(final FontFace element);
	int getCount();

	default String getName()
	{
		return getElement().name;
	}

	default void copyFrom(final FontFace element)
	{
		if(this.getElement() == null)
		{
			this.setElement(element);
			return;
		}

		if(this.getElement() == element)
		{
			return;
		}

		var curElement = this.getElement();

		curElement.name = element.name;
		curElement.style = element.style;
		curElement.size = element.size;
		curElement.color = element.color;
	}
}
