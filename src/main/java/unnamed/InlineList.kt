/*
 * Keeps zero, one or many elements in one reference, creating an ArrayList only when a second
 * element arrives.
 */
package unnamed

      // Holds nothing, a single element, or an ArrayList of elements
      inline class InlineList<E>(private val first: Any? = null) {
        /**
         * An existing ArrayList grows in place; a lone element and the new one go into a fresh
         * list.
         */
        fun plus(element: E): InlineList<E> {
            if (first == null) return InlineList(element)
            if (first is ArrayList<*>) {
                (first as ArrayList<E>).add(element)
                return InlineList(first)
            } else {
                val newList: ArrayList<E>
                newList = ArrayList<E>(4)
                newList.add(first as E)
                newList.add(element)
                return InlineList(newList)
            }
        }
    }
