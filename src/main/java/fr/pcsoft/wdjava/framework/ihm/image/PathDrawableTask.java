package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.drawable.Drawable;

/**
 * Tâche de création d'un Drawable à partir d'un chemin.
 */
public class PathDrawableTask extends DrawableTask {

    /**
     * Constructeur.
     * 
     * @param pathParent : chemin de l'image
     * @param options : options de chargement
     */
    public PathDrawableTask(String pathParent, DecodeOptions options) {
        path = pathParent;
        this.options = options;
    }

    private String path = null;

    @Override
    public Drawable call() throws Exception {
        return ImageLoader.loadFromPath(path, options);
    }

    @Override
    public String getKey() {
        return path;
    }

}
