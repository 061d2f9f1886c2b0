package fr.pcsoft.wdjava.framework.ihm.laf.style;

public interface Style {
  
  int KEY_NONE = 0x00000000;
  /**
   * Cadre.
   */
  int KEY_WINDOW = 0x00000001;
  /**
   * Couleur de fond.
   */
  int KEY_BACKGROUND = 0x00000002;
  /**
   * Couleur du texte.
   */
  int KEY_FOREGROUND = 0x00000003;
  /**
   * Source de couleur.
   */
  int KEY_COLOR = 0x00000004;
  /**
   * Indicateur spécifique.
   */
  int KEY_FLAG = 0x00000005;
  /**
   * Valeur.
   */
  int KEY_VALUE = 0x00000006;
  
  int KEY_8 = 0x00000008;

  int KEY_10 = 0x0000000A;

  int KEY_16 = 0x00000010;

  int KEY_32 = 0x00000020;

  int KEY_63 = 0x0000003F;

  int KEY_128 = 0x00000080;

  int KEY_256 = 0x00000100;

  int KEY_512 = 0x00000200;

  int KEY_WINDOW_ALT = KEY_WINDOW;

  int KEY_BACKGROUND_ALT = KEY_BACKGROUND;

  int KEY_COLOR_ALT = KEY_COLOR;

  /**
   * Set the value for a specified key.
   * @param key Key value.
   * @param obj Value.
   */
  void setValue(int key, Object obj);

  /**
   * Get the value for a specified key.
   * @param key Key.
   * @param resolve Resolve.
   * @return Value.
   */
  Object getValue(int key, boolean resolve);

  Style getParent();

  /**
   * Libère les ressources allouées par ce style.
   */
  void reset();
}
