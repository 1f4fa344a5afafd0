/*
 * Growable array of primitive floats. Callers append with add or addAll, which enlarge the backing
 * array through resize when needed, and read by index with get. size counts the used slots while
 * data may be longer, and only the first size elements take part in hashCode, equals and toString.
 * The ordered flag switches hashCode and equals between element-wise comparison and identity.
 */
package app.ui;

import static java.lang.Float.floatToRawIntBits;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.System.arraycopy;

public final
class FloatList{
	public float[] data;
	/** When false, hashCode and equals fall back to identity. */
	public final boolean ordered;

	public int size;

	public FloatList(){
		this(true, 16);
	}
	public FloatList(int initialCapacity){
		this(true, initialCapacity);
	}

	public FloatList(boolean ordered, int capacity){
		this.ordered = ordered;
		data = new float[capacity];
	}

	public FloatList(final FloatList array){
		ordered = array.ordered;
		size = array.size;
		// The copy's capacity equals the source's size with no spare room, so its first add always
		// triggers a resize.
		data = new float[size];
		arraycopy(array.data, 0, data, 0, size);
	}

	public FloatList(final float[] items){this(true, items, 0, items.length);}

	public FloatList(boolean ordered, final float[] items, int startIndex, int count){
		// Capacity equals count exactly, and count elements are copied from startIndex in items.
		this(ordered, count);
		size = count;
		arraycopy(items, startIndex, data, 0, count);
	}

	public final
	void add(float value){
		float[] items = this.data;
		// When full, the array grows to 1.75 times the size but never below 8. An empty list of
		// capacity 0 grows to 8, and a full list of 16 grows to 28.
		if(size == items.length) items = resize(max(8, (int)(size * 1.75f)));
		items[size++] = value;
	}

	/** @return the item at the specified index */
	public final
	float get(int index){
		// Only the upper bound is checked here, so a negative index fails inside the array access
		// instead.
		if(index < size) return data[index];
		throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
	}

	public final
	float[] resize(int newSize){
		final float[] items = data;
		float[] newItems = new float[newSize];
		// Only the smaller of size and the new length is copied, so a smaller newSize truncates
		// the stored elements.
		arraycopy(items, 0, newItems, 0, min(size, newItems.length));
		data = newItems;
		return newItems;
	}

	public final
	int hashCode(){
		if(!ordered) return super.hashCode();
		float[] items = this.data;
		int h = 1;
		for(int i = 0, n = size; i < n; i++){
			final float f =items[i];
			// Uses the 31-multiplier scheme of List.hashCode, applied to each float's raw bit
			// pattern.
			h = h * 31 +floatToRawIntBits(f);
		}
		return h;
	}

	public final
	boolean equals(Object object){
		if(object == this) return true;
		// An unordered list equals only itself. An ordered list also equals another ordered
		// FloatList with the same size and the same float values in order.
		if(!ordered) return false;
		if(!(object instanceof FloatList)) return false;
		final FloatList array =(FloatList)object;
		if(!array.ordered) return false;
		int n = size;
		if(n != array.size) return false;
		final float[] items1 = data;
		final float[] items2 = array.data;
		for(int i = 0; i < n; i++)
			if(items1[i] != items2[i]) return false;
		return true;
	}

	public final
	String toString(){
		if(size == 0) return "[]";
		final float[] items =data;
		final TextBuilder buffer = new TextBuilder(32);
		buffer.append('[');
		buffer.append(Float.toString(items[0]));
		for(int i = 1; i < size; i++){
			buffer.append(", ");
			buffer
					.append(Float.toString(items[i]));
		}
		buffer.append(']');
		return buffer.toString();
	}

	public final
	void addAll(int start, int count, final float[] source){
		float[] items = this.data;
		final int sizeNeeded =size + count;
		// Grows to the largest of 8, the exact size needed and 1.75 times the current size. For
		// size 10 plus 20 more this is max(8, 30, 17) = 30.
		if(sizeNeeded > items.length) items = resize(max(max(8, sizeNeeded), (int)(size * 1.75f)));
		arraycopy(source, start, items, size, count);
		size += count;
	}
}
