package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.log.DebugLog;

public class WDMsgBoxHF
{

	// Styles (4 bits de poids faible de dwStyle)
	private static final int	STYLE_OK								= 0x00000000 ;

	private static final int	STYLE_OK_ANNULER						= 0x00000001 ;

	private static final int	STYLE_ABANDON_REESSAYER_IGNORER			= 0x00000002 ;

	private static final int	STYLE_OUI_NON_ANNULER					= 0x00000003 ;

	private static final int	STYLE_OUI_NON							= 0x00000004 ;

	private static final int	STYLE_REESSAYER_ANNULER					= 0x00000005 ;

	private static final int	STYLE_ANNULER_REESSAYER_CONTINUER		= 0x00000006 ;

	// Identifiants de retour
	private static final int	RETOUR_NON								= 0x00000007 ;

	private static final int	RETOUR_IGNORER							= 0x00000005 ;

	private static final int	RETOUR_CONTINUER						= 0x0000000B ;

	private static final int	RETOUR_NOUVEL_ESSAI						= 0x0000000A ;

	private static final int	RETOUR_ABANDON							= 0x00000003 ;

	private static final int	RETOUR_OK								= 0x00000001 ;

	private static final int	RETOUR_OUI								= 0x00000006 ;

	private static final int	RETOUR_ANNULER							= 0x00000002 ;

	private static final int	RETOUR_REESSAYER						= 0x00000004 ;

	private static final String BUTTON_LABELS[] =
	{	 /* 0 */ decode( prepareKey( "" ) ), /* 1 */ decode( prepareKey( "" ) ), /* 2 */ decode( prepareKey( "" ) ), /* 3 */ decode( prepareKey( "" ) ),
		 /* 4 */ decode( prepareKey( "" ) ), /* 5 */decode( prepareKey( "" ) ), /* 6 */ decode( prepareKey( "" ) ), /* 7 */ decode( prepareKey( "" ) ),
		 /* 8 */ decode( prepareKey( "" ) ) } ;
	
	// Affiche une boîte de message selon le style demandé.
	//
	// Paramètre 0 : sTexteMessage
	// Paramètre 1 : sTitre
	// Paramètre 2 : dwStyle : les 4 bits de poids faible donnent les boutons
	//
	// Retour de la fonction :
	// identifiant du bouton choisi, -1 si le style est invalide
	public final static int afficherMsgBox( String sTexteMessage, String sTitre, long dwStyle )
	{
		int siReturnValue = -1 ;

		switch( (int) ( dwStyle & 0xF ) )
		{

			case STYLE_OK :
				// Un seul bouton
				MsgBoxManager.getInstance().displayError( sTexteMessage ) ;
				siReturnValue = 1 ;
				break ;

			case STYLE_OK_ANNULER :
				// Les boutons d'action sont OK et Annuler
				if( MsgBoxManager.getInstance().askOkCancel( sTexteMessage , 0 ) )
					siReturnValue = 1 ;
				else
					siReturnValue = 2 ;
				break ;

			case STYLE_ABANDON_REESSAYER_IGNORER :
				// Retours : abandon, réessayer, ignorer
				siReturnValue = MsgBoxManager.getInstance().showChoiceDialog( sTexteMessage,
																null,
																new String[] { BUTTON_LABELS[5], BUTTON_LABELS[3], BUTTON_LABELS[4] },

																/* Les ids de retour : */new int[] { 3, 4, 5 },
																0,
																/* Les defaults id : */RETOUR_ANNULER,
																RETOUR_OK,
																/* No help label */ "" ) ;
				break ;

			case STYLE_OUI_NON_ANNULER :
				// Retours : oui, non, annuler
				siReturnValue = MsgBoxManager.getInstance().showChoiceDialog( sTexteMessage,
																null,
																new String[] { BUTTON_LABELS[7], BUTTON_LABELS[8], BUTTON_LABELS[0] },

																/* Les ids de retour : */new int[] { 6, 7, 2 },
																0,
																/* Les defaults id : */RETOUR_ANNULER,
																RETOUR_OK,
																/* No help label */ "" ) ;
				break ;

			case STYLE_OUI_NON :
				// Les boutons d'action sont oui et non
				if( MsgBoxManager.getInstance().askYesNo( sTexteMessage , 0 ) == MsgBoxManager.OUI )
					siReturnValue = 6 ;
				else
					siReturnValue = 7 ;
				break ;

			case STYLE_REESSAYER_ANNULER :
				// Deux boutons : réessayer et annuler
				siReturnValue = MsgBoxManager.getInstance().showChoiceDialog( sTexteMessage,
																null,
																new String[] { BUTTON_LABELS[3], BUTTON_LABELS[0] },

																/* Les ids de retour : */new int[] { RETOUR_REESSAYER, RETOUR_ANNULER },
																0,
																/* Les defaults id : */RETOUR_OK,
																RETOUR_OK,
																/* No help label */ "" ) ;
				break ;

			case STYLE_ANNULER_REESSAYER_CONTINUER :
				// Retours : annuler, nouvel essai, continuer
				siReturnValue = MsgBoxManager.getInstance().showChoiceDialog( sTexteMessage,
																null,
																new String[] { BUTTON_LABELS[0], BUTTON_LABELS[2], BUTTON_LABELS[6] },

																/* Les ids de retour : */new int[] { RETOUR_ANNULER, RETOUR_NOUVEL_ESSAI, RETOUR_CONTINUER },
																RETOUR_ANNULER,
																/* Les defaults id : */0,
																RETOUR_OK,
																/* No help label */ "" ) ;
				break ;

			default :
				// Le mode d'utilisation ne correspond à aucun argument
				// valide
				DebugLog.log( BUTTON_LABELS[1] ) ;
				break ;
		}

		return siReturnValue ;
	}

	private static String decode( char[] b )
	{
		int length = b.length ;
		for( int i = 0 ; length > i ; i++ )
		{
			char c = b[i] ;
			switch( i % 5 )
			{
				case 0 :
					c ^= 44 ;
					break ;
				case 1 :
					c ^= 81 ;
					break ;
				case 2 :
					c ^= 76 ;
					break ;
				case 3 :
					c ^= 117 ;
					break ;
				default :
					c ^= 53 ;
					break ;
			}
			b[i] = c ;
		}
		return new String( b ).intern() ;
	}

	private static char[] prepareKey( String key )
	{
		char[] b = key.toCharArray() ;
		if( b.length == 1 )
			b[0] ^= 53 ;
		return b ;
	}

}
