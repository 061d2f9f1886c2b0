/*
 * Loads images by name: a name with a ResourceIds id above 0 is read from the app resources, and
 * any other name is treated as a file path. The Drawable entry points wrap the decoded Bitmap in a
 * BitmapDrawable. The Bitmap load method does the decoding, then applies the transparency and
 * symmetry transforms held in DecodeOptions. Empty names and failed decodes end as null.
 */
package fr.pcsoft.wdjava.framework.ihm.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.ResourceIds;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;

/**
 * Chargement des images : image du projet (ressource enregistrée dans {@link ResourceIds}) ou fichier,
 * décodée selon des {@link DecodeOptions}.
 */
public final class ImageLoader {

   /** Options par défaut : image sans transparence ni symétrie particulière. */
   public static final DecodeOptions defaultOptions = new DecodeOptions();

   private ImageLoader() {
   }

   /**
    * Drawable d'une image, tel quel pour une ressource (listes d'états et 9-patch compris).
    *
    * @return null si le nom est vide ou l'image introuvable
    */
   public static Drawable loadDrawable(String image) {
      // Reads only the transparency and symmetry fields of the shared defaultOptions.
      return load(image, defaultOptions.m_nTransparence, defaultOptions.m_nSymetrie);
   }

   /**
    * Drawable d'une image ; pour un fichier, la transparence et la symétrie demandées sont appliquées.
    *
    * @param transparence mode de transparence ({@link DecodeOptions#m_nTransparence})
    * @param symetrie mode de symétrie ({@link DecodeOptions#m_nSymetrie})
    * @return null si le nom est vide ou l'image introuvable
    */
   public static Drawable load(String image, int transparence, int symetrie) {
      if (ByteUtils.isEmpty(image)) {
         return null;
      }
      int id = ResourceIds.getResourceId(image);
      // A project resource is returned as the resources build it, so transparency and symmetry
      // take effect only for files.
      if (id > 0) {
         return WDAppManager.getRessources().getDrawable(id);
      }
      // A new DecodeOptions is built on each call, so the shared defaultOptions is left unchanged.
      DecodeOptions options = new DecodeOptions();
      options.m_nTransparence = transparence;
      options.m_nSymetrie = symetrie;
      // loadFromPath goes through load(path, options, res), which looks up the id again; it is
      // never above 0 here, so the file branch runs.
      return loadFromPath(image, options);
   }

   /**
    * Drawable d'une image (ressource ou fichier) décodée avec les options.
    *
    * @return null si l'image ne peut être décodée
    */
   public static Drawable loadFromPath(String path, DecodeOptions options) {
      Resources res = WDAppManager.getRessources();
      return toDrawable(res, load(path, options, res));
   }

   /**
    * Drawable d'une image contenue dans un tableau d'octets.
    *
    * @return null si les octets ne forment pas une image
    */
   public static Drawable loadFromBytes(byte[] data, DecodeOptions options) {
      if (data == null) {
         return null;
      }
      // DecodeOptions is passed where BitmapFactory expects its options, so any BitmapFactory
      // settings it carries apply to the decode.
      Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
      // Transforms run before wrapping; a null result becomes a null Drawable through toDrawable.
      return toDrawable(WDAppManager.getRessources(), options.applyTransforms(bitmap));
   }

   /**
    * Bitmap d'une image : ressource du projet décodée avec res, sinon fichier.
    *
    * @return null si l'image est introuvable ou ne peut être décodée
    */
   public static Bitmap load(String path, DecodeOptions options, Resources res) {
      if (ByteUtils.isEmpty(path)) {
         return null;
      }
      int id = ResourceIds.getResourceId(path);
      Bitmap bitmap;
      if (id > 0) {
         // Decoding with the caller's res decides which density scaling applies to the resource.
         bitmap = BitmapFactory.decodeResource(res, id, options);
      } else {
         bitmap = BitmapFactory.decodeFile(FileUtils.toFile(path).getPath(), options);
      }
      return options.applyTransforms(bitmap);
   }

   private static Drawable toDrawable(Resources res, Bitmap bitmap) {
      // Passing res sets the drawable's density from those resources.
      return bitmap != null ? new BitmapDrawable(res, bitmap) : null;
   }
}
