/*
 * Fixed-size parallel arrays of names and type nodes, filled only through the package-private
 * fields.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.ws.schema.TypeNode;

public class WsPartTable {
    String[] names = null;
    TypeNode[] parts = null;

    public WsPartTable(int nb)
    {
        if ( nb > 0 )
        {
            names = new String[nb];
            parts = new TypeNode[nb];
        }
    }

    public int getCount() { return names!=null?names.length:0; }

    /**
     * Indexes are not checked, so in a non-empty table an out-of-range index throws.
     */
    public final String getName(int indice)
    {
        return names!=null?names[indice]:null;
    }

    public final TypeNode getItem(int indice)
    {
        return parts!=null?parts[indice]:null;
    }
}
