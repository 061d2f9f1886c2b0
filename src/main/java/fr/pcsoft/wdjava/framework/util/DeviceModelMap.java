/*
 * Builds at class load a table from DeviceModel ordinal to a switch case number 1–4 for four
 * models, with 0 for every other model; each entry has its own try, so a constant missing at run
 * time (NoSuchFieldError) skips only that entry.
 */
package fr.pcsoft.wdjava.framework.util;

/* correspondance entre les modèles d'appareil et les cas d'un switch */
class DeviceModelMap
{
	static final int[] ordinalMap = new int[DeviceModel.values().length];
	static
	{
		try
		{
			ordinalMap[ DeviceModel.ARCHOS_101_IT.ordinal() ] = 1;
		}
		catch( NoSuchFieldError e )
		{
		}
		try
		{
			ordinalMap[ DeviceModel.KINDLE_FIRE.ordinal() ] = 2;
		}
		catch( NoSuchFieldError e )
		{
		}
		try
		{
			ordinalMap[ DeviceModel.GALAXY_SII.ordinal() ] = 3;
		}
		catch( NoSuchFieldError e )
		{
		}
		try
		{
			ordinalMap[ DeviceModel.COOLPIX_S800C.ordinal() ] = 4;
		}
		catch( NoSuchFieldError e )
		{
		}
	}
}
