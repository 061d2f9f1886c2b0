/*
 * Shader carrying a long key that TextureCache compares when reusing instances, plus a release
 * hook.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.texture;

public interface CachedShader {

  public long getKey();
  public void release();
}
