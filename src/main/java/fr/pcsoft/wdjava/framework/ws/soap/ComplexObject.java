package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Objet complexe XML.
 */
public abstract class ComplexObject extends AbstractXmlNode implements KvmSerializable, Cloneable
{
   private static final String[] names          = {
         decode( toChars( "" ) ),
         decode( toChars( "" ) )                            };

   /**
    * Liste des sous noeuds gérés par cet objet complexe. Peut valoir <code>null</code>.
    */
   private ArrayList<XmlNode>   items           = null;

   /**
    * Le nom de l'élément fils.
    */
   private String               elementName     = "";

   /**
    * L'URI du namespace associé à cet objet complexe.
    */
   private String               namespace       = null;

   /**
    * Déchiffrement des chaînes constantes.
    */
   private static String decode( final char[] chars )
   {
      final int length = chars.length;
      for( int i = 0; length > i; i++ )
      {
         final char ch = chars[i];
         int key;
         switch( i % 5 )
         {
            case 0:
               key = 76;
               break;
            case 1:
               key = 57;
               break;
            case 2:
               key = 55;
               break;
            case 3:
               key = 101;
               break;
            default:
               key = 2;
               break;
         }
         chars[i] = (char)(key ^ ch);
      }
      return new String( chars ).intern();
   }

   private static char[] toChars( final String s )
   {
      final char[] chars = s.toCharArray();
      if( chars.length == 1 )
      {
         chars[0] ^= 2;
      }
      return chars;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public WDObjet getWdValue()
   {
      return items == null || items.size() != 1 ? new WDChaine() : items.get( 0 ).getWdValue();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setWdValue( final WDObjet wdObjet )
   {
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isLeaf()
   {
      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isEmpty()
   {
      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setValue( final Object value )
   {
      clearItems();
      if( value instanceof ComplexObject )
      {
         this.items = ((ComplexObject)value).items;
      }
      else if( value instanceof KvmSerializable )
      {
         final KvmSerializable kvm = (KvmSerializable)value;
         if( this.items == null )
         {
            this.items = new ArrayList<XmlNode>();
         }
         final XmlNode item = createItem();
         item.setValue( kvm );
         this.items.add( item );
      }
      else
      {
         DebugLog.logError( names[0] );
      }
   }

   /**
    * Retourne l'objet lui-même.
    * 
    * @return l'objet et aucun autre.
    */
   @Override
   public Object getValue()
   {
      return this;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void reset()
   {
      clearItems();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Class getType()
   {
      return PropertyInfo.OBJECT_CLASS;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getNamespace()
   {
      return namespace;
   }

   /**
    * Libération des élements gérés par cet objet complexe.
    */
   private void clearItems()
   {
      if( items != null )
      {
         for( final XmlNode node : items )
         {
            node.reset();
         }
         items.clear();
         items = null;
      }
      namespace = null;
   }

   /**
    * Retourne le nombre d'objets gérés par cet objet complexe.
    */
   @Override
   public int getPropertyCount()
   {
      return items != null ? items.size() : 0;
   }

   /**
    * Retourne l'objet à l'index passé.
    * 
    * @param index
    *           l'index recherché.
    * @return l'objet à l'index spécifié
    */
   @Override
   public Object getProperty( final int index )
   {
      return items.get( index ).getValue();
   }

   /**
    * Remplace l'objet situé à l'index donné dans la collection des objets gérés par cet objet complexe.
    * 
    * @param index
    *           l'index de l'objet à remplacer
    * @param value
    *           le nouvel objet
    */
   @Override
   public void setProperty( final int index, final Object value )
   {
      items.set( index, (XmlNode)value );
   }

   /**
    * Fourni le détails concernant la propriété située à l'index donné. Pour les objet complexes / les tableaux, cela permet de
    * donner les informations sur ce noeud avant de l'instancier.
    * 
    * @param index
    *           l'index de l'objet
    * @param properties
    *           non utilisé
    * @param info
    *           l'objet qui doit recevoir les informations.
    */
   @Override
   public void getPropertyInfo( final int index, final Hashtable properties, final PropertyInfo info )
   {
      info.type = items.get( index ).getType();
      info.name = elementName;
      if( namespace != null )
      {
         info.namespace = namespace;
      }
   }

   /**
    * Crée un noeud dont le type dépend de l'objet complexe.
    * 
    * @return le noeud créé.
    */
   protected abstract XmlNode createItem();

   /**
    * Remplace le noeud situé à l'index donné par le noeud passé.
    * 
    * @param node
    *           le nouveau noeud
    * @param index
    *           l'index du noeud à remplacer
    */
   public void setItem( final XmlNode node, final int index )
   {
      if( items != null && index >= 0 && index < items.size() )
      {
         items.set( index, node );
      }
      else
      {
         DebugLog.logError( names[1] );
      }
   }

   /**
    * Retourne le noeud à l'index donné.
    * 
    * @param index
    *           l'index recherché
    * @return le noeud à l'index souhaité ou <code>null</code> si l'index est incorrect.
    */
   public XmlNode getItem( final int index )
   {
      XmlNode ret = null;
      if( items != null && index >= 0 && index < items.size() )
      {
         ret = items.get( index );
      }
      else
      {
         DebugLog.logError( names[1] );
      }
      return ret;
   }

   /**
    * Définit l'URI du namespace associé à cet objet complexe.
    * 
    * @param namespace
    *           l'URI recherché
    */
   public void setNamespace( final String namespace )
   {
      this.namespace = namespace;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      final ComplexObject clone = (ComplexObject)super.clone();
      if( items != null )
      {
         clone.items = new ArrayList<XmlNode>( items.size() );
         for( final XmlNode i : items )
         {
            clone.items.add( i.copy() );
         }
      }
      return clone;
   }
}
