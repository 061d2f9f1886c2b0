package fr.pcsoft.wdjava.framework.util;

/**
 * Modèles d'appareils qui demandent un traitement particulier (voir DeviceInfo.isDeviceModel).
 */
public enum DeviceModel {
	ARCHOS_101_IT,
	KINDLE_FIRE,
	GALAXY_SII,
	COOLPIX_S800C,
	RELEASE,
	SONYEP,
	SONYEPS,
	SONYEPT
}
