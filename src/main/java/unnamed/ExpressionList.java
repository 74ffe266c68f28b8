package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of {@link Expression} values.
 */
public final  class ExpressionList extends Expression implements Iterable<Expression> {

    public final ArrayList<Expression> items;

    public ExpressionList() {
        items = new ArrayList<Expression>();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode depend only on items, so lists holding equal elements in the same
        // order are equal.
        return (o == this) || (o instanceof ExpressionList && ((ExpressionList) o).items.equals(items));  
    }
    
    /**
     * Add an Expression to this list; null is stored as {@link NullExpression#INSTANCE}.
     *
     * @param obj The value.
     */
    public void add(Expression obj) {
        // Substituting the shared null expression means iteration never yields a Java null.
        Expression element = obj == null ? NullExpression.INSTANCE : obj;
        items.add(element);
    } 
    
    @Override 
    public int hashCode() {
        return items.hashCode(); 
    }

    @Override
    public Iterator<Expression> iterator() { 
        return items.iterator();
    }
}
