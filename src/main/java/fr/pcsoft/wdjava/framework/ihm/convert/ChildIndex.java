/*
 * Builds and caches one ordered list of the child controls of a window, group, child container or
 * tab pane, so callers can fetch a child by its 1-based position. getInstance keeps a single
 * shared index and rebuilds it whenever the parent or the sort mode differs, releasing the old one
 * first. The owner and the children are held through weak references, so lookups can yield null
 * once controls are collected. When an index is built, a close listener is registered on the
 * parent's window.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.ChildContainer;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDGroupe;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ChildIndex {
	private static final String MSG_INVALID_PARENT=decode(toChars(""));

   /**
    * Shared index returned by getInstance; it is replaced rather than changed when a different
    * parent or mode is requested.
    */
   static ChildIndex instance=null;
	
	private WeakReference<WDNamedControl> owner=null;
	
	/**
	 * 1 orders children with PositionComparator, 2 with AltitudeComparator, and any other value
	 * keeps the parent's listing order.
	 */
	private int sortMode=0;

	private ArrayList<WeakReference<AltitudeItem>> children=null;

	private ChildIndex(WDNamedControl p_oChampParent,int p_nChildIndexMode) {
		sortMode=p_nChildIndexMode;
		children=new ArrayList();
		Iterator lstFils=null;
		if (p_oChampParent.isFenetre()) {
			lstFils=((WDFenetre)p_oChampParent).getLstFils();
		} else if (p_oChampParent.isGroupe()) {
			lstFils=((WDGroupe)p_oChampParent).getLstChamps().iterator();
		} else if (p_oChampParent instanceof ChildContainer) {
			lstFils=((ChildContainer)p_oChampParent).getLstFils();
		} else if (p_oChampParent.isVoletOnglet()) {
			// For a tab pane, only controls the pane reports as its own are kept. This branch uses
			// up the iterator here, which is why the shared loop below skips tab panes.
			WDVoletOnglet oVolet=(WDVoletOnglet)p_oChampParent;
			lstFils=oVolet.getOnglet().getLstFils();
			while (lstFils.hasNext()) {
				WDNamedControl oChamp=(WDNamedControl)lstFils.next();
				if (oChamp.isChamp()&&oVolet.isChampDuVolet((AltitudeItem)oChamp)) {
					children.add(new WeakReference<AltitudeItem>((AltitudeItem)oChamp));
				}
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.formatMessage(MSG_INVALID_PARENT,p_oChampParent.getNom().getString()));
		}
		
		owner=new WeakReference<WDNamedControl>(p_oChampParent);
		// The parent itself when it is a window, otherwise its parent window; the cast expects
		// getFenetreMere to yield a WDFenetre or null.
		WDFenetre oFenetre=(WDFenetre)(p_oChampParent.isFenetre()?p_oChampParent:p_oChampParent.getFenetreMere());
		if (oFenetre!=null) {
			oFenetre.ajouterEcouteurFermeture(new WindowCloseListener(this));
		}
		
		
		if (!p_oChampParent.isVoletOnglet()) {
			while (lstFils.hasNext()) {
				WDNamedControl oChamp=(WDNamedControl)lstFils.next(); 
				// Only entries that report isChamp are indexed; anything else in the listing is
				// skipped.
				if (oChamp.isChamp()) {
					children.add(new WeakReference((AltitudeItem)oChamp));
				}
			}
		}
		
		switch (p_nChildIndexMode) {
			case 1:
				Collections.sort(children,new PositionComparator(this));
				break;
			case 2:
				Collections.sort(children,new AltitudeComparator(this));
				break;
			default:
				break;  
		}
	}
	
	public final synchronized static ChildIndex getInstance(WDNamedControl p_oChampParent,int p_nChildIndexMode) {
		// The owner is compared by identity. A collected owner makes getOwner return null, which
		// also forces a rebuild.
		if (instance==null ||
		        instance.getOwner()!=p_oChampParent || instance.getSortMode()!=p_nChildIndexMode) {
			if (instance!=null) {
				instance.release();
			}
			instance=new ChildIndex(p_oChampParent,p_nChildIndexMode);
		}		
		return instance;
	}

	// XOR-decodes a string constant.
	private static String decode(char[] p_tabChars) {
		// Each char is XORed with a key that cycles through five values by index modulo 5;
		// applying it twice gives the input back, and the result is interned.
		for (int i=0,nLen=p_tabChars.length;nLen>i;i++) {
			int nKey;
			switch (i%5) {
				case 0:
					nKey=48;
					break;
				case 1:
					nKey=102;
					break;
				case 2:
					nKey=16;
					break;
				case 3:
					nKey=112;
					break;
				default:
					nKey=123;
					break;
			}
			p_tabChars[i]=(char)(nKey^p_tabChars[i]);
		}
		return new String(p_tabChars).intern();
	}

	private static char[] toChars(String p_sValue) {
		char[] tabChars=p_sValue.toCharArray();
		// A single-char input gets an extra XOR before decode runs.
		if (tabChars.length==1)
			tabChars[0]^=0x7B;
		return tabChars;
	}
	
	public synchronized AltitudeItem getChild(int p_nPosition) throws IndexOutOfBoundsException {
		if (children!=null) {
			// Positions are 1-based, so position 1 reads entry 0. Position 0, or anything past
			// getChildCount, makes ArrayList.get throw IndexOutOfBoundsException.
			WeakReference<AltitudeItem> refChamp=children.get(p_nPosition-1);
			if (refChamp!=null) {
				// Null when the control has already been collected.
				return refChamp.get();
			}
		}
		// Reached after release, once the list is null.
		return null;
	}
	
	public void release() {
		// After release, getOwner returns null and getChildCount returns 0, so getInstance builds
		// a fresh index on its next call.
		owner=null;
		if (children!=null) {
			for (WeakReference<AltitudeItem> oRef:children) {
				if (oRef!=null) {
					oRef.clear();
				}
			}
			children.clear();
			children=null;
		}
	}
	
	public final WDNamedControl getOwner() {
		return owner!=null?owner.get():null;
	}
	
	public int getChildCount() {
		return children!=null?children.size():0;
	}
	
	public final int getSortMode() {
		return sortMode;
	}
}
