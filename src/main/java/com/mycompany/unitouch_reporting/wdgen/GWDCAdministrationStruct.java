/*
 * Holds one set of point-of-sale administration settings and lets the framework reach each member
 * by lowercase name or by numeric index. There are fourteen WDChaineA members plus a
 * WDTableauSimple of GWDCDepartmStruct elements. getMembreByName and getMembreByIndex each list
 * the same fifteen members, and each hands any request it does not know to the WDStructure
 * superclass. When a member is added or removed, both methods must be changed together, and the
 * offset of 15 in getMembreByIndex must match the number of index cases.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

class GWDCAdministrationStruct extends WDStructure
{
	
			
			
			
			
			
			
			
			
			
			
			
			/**
			 * Each field gets its own new object when the structure is built, so two
			 * GWDCAdministrationStruct instances never share a member object.
			 */
			public WDObjet										mWD_ID__BoCompanyID						= new WDChaineA( );											// CompanyID
			public WDObjet										mWD_ID__BoPosID							= new WDChaineA( );											// PosID
			public WDObjet										mWD_MAC									= new WDChaineA( );											// MAC
			public WDObjet										mWD_NodeNr								= new WDChaineA( );											// NodeNr
			public WDObjet										mWD_PosName								= new WDChaineA( );											// PosName
			public WDObjet										mWD_UseSplitTables						= new WDChaineA( );											// UseSplitTables
			public WDObjet										mWD_CompanyDatabaseName					= new WDChaineA( );											// CompanyDatabaseName
			public WDObjet										mWD_CompanyDatabaseHost					= new WDChaineA( );											// CompanyDatabaseHost
			public WDObjet										mWD_CompanyDatabasePort					= new WDChaineA( );											// CompanyDatabasePort
			public WDObjet										mWD_SocketServerIP						= new WDChaineA( );											// SocketServerIP
			public WDObjet										mWD_SocketServerPort					= new WDChaineA( );											// SocketServerPort
			public WDObjet										mWD_POS_UserName						= new WDChaineA( );											// POS_UserName
			public WDObjet										mWD_POS_UserPass						= new WDChaineA( );											// POS_UserPass
			public WDObjet										mWD_CompanyWebserviceHost				= new WDChaineA( );											// CompanyWebserviceHost
			/**
			 * The allocator tells the array how to build its elements, so the department list can
			 * only ever hold GWDCDepartmStruct objects.
			 */
			public WDObjet										mWD_DepartmList							= new WDTableauSimple( 1, new int[] { 0 }, 0, new IWDAllocateur()
			{
				
				@Override
				public WDObjet creerInstance()
				{
					
					
					
					
					// A new element is returned on each call, so list entries never share state
					// with each other.
					return new GWDCDepartmStruct( );
				}
				
				
				@Override
				public Class<?> getClasseWD()
				{
					
					// The class reported here must agree with the type that creerInstance returns.
					return GWDCDepartmStruct.class;
				}
				
				
				@Override
				public boolean isDynamique()
				{
					
					return false;
				}
				
				
				@Override
				public int getTypeWL()
				{					
					return 36;
				}
				
			} );										// Departmlist
			/**
			 * Constructeur par défaut.
			 * <br>
			 */
			public GWDCAdministrationStruct( )
			{
				// The field initialisers above run only after this super call returns, so while
				// the superclass constructor is running every member field is still null.
				super( );
			}
			
			
			
			/**
			 * Renvoie le membre correspondant au nom recherché.
			 * 
			 * @param nom Nom du membre à rechercher.
			 * @return La référence sur le membre.
			 */
			protected WDObjet getMembreByName( String nom )
			{
				// Every branch below assigns resu, so null can only come back if the superclass
				// lookup returns it.
				WDObjet resu = null;
				// The match uses equals, so it is case-sensitive and callers must pass lowercase
				// names. For example, "MAC" matches nothing here and goes on to the superclass,
				// while "mac" returns mWD_MAC.
				if( nom.equals( "id__bocompanyid" ) )
				{
					resu = mWD_ID__BoCompanyID;
				}
				else if( nom.equals( "id__boposid" ) )
				{
					resu = mWD_ID__BoPosID;
				}
				else if( nom.equals( "mac" ) )
				{
					resu = mWD_MAC;
				}
				else if( nom.equals( "nodenr" ) )
				{
					resu = mWD_NodeNr;
				}
				else if( nom.equals( "posname" ) )
				{
					resu = mWD_PosName;
				}
				else if( nom.equals( "usesplittables" ) )
				{
					resu = mWD_UseSplitTables;
				}
				else if( nom.equals( "companydatabasename" ) )
				{
					resu = mWD_CompanyDatabaseName;
				}
				else if( nom.equals( "companydatabasehost" ) )
				{
					resu = mWD_CompanyDatabaseHost;
				}
				else if( nom.equals( "companydatabaseport" ) )
				{
					resu = mWD_CompanyDatabasePort;
				}
				else if( nom.equals( "socketserverip" ) )
				{
					resu = mWD_SocketServerIP;
				}
				else if( nom.equals( "socketserverport" ) )
				{
					resu = mWD_SocketServerPort;
				}
				else if( nom.equals( "pos_username" ) )
				{
					resu = mWD_POS_UserName;
				}
				else if( nom.equals( "pos_userpass" ) )
				{
					resu = mWD_POS_UserPass;
				}
				else if( nom.equals( "companywebservicehost" ) )
				{
					resu = mWD_CompanyWebserviceHost;
				}
				else if( nom.equals( "departmlist" ) )
				{
					resu = mWD_DepartmList;
				}
				else
				{
					// Names not listed here are looked up among the members that WDStructure
					// declares.
					resu = super.getMembreByName( nom );
				}
				return resu;
			}
			
			
			
			/**
			 * Renvoie le membre correspondant à l'indice de membre recherché.<br>
			 * La méthode renseignera l'objet Membre avec les informations relatives au membre
			 * recherché.
			 * 
			 * @param idxMembre L'index du membre dont on cherche les informations.
			 * @param donneesMembre Les informations relatives à ce membre.
			 * @return Vrai si le membre a pu être trouvé. Faux sinon.
			 * @see fr.pcsoft.wdjava.framework.poo.WDClasse.Membre
			 */
			protected boolean getMembreByIndex( int idxMembre, WDClasse.Membre donneesMembre )
			{
				boolean bContinuer = true;
				// Indices 0 to 14 follow the order in which the fields are declared, and each case
				// fills in the descriptor's reference, name and static flag.
				switch( idxMembre )
				{
					case 0 :
					{
						donneesMembre.m_refMembre = mWD_ID__BoCompanyID;
						// The name recorded here is the Java field name with its mWD_ prefix, not
						// the lowercase key that getMembreByName accepts.
						donneesMembre.m_strNomMembre = "mWD_ID__BoCompanyID";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 1 :
					{
						donneesMembre.m_refMembre = mWD_ID__BoPosID;
						donneesMembre.m_strNomMembre = "mWD_ID__BoPosID";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 2 :
					{
						donneesMembre.m_refMembre = mWD_MAC;
						donneesMembre.m_strNomMembre = "mWD_MAC";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 3 :
					{
						donneesMembre.m_refMembre = mWD_NodeNr;
						donneesMembre.m_strNomMembre = "mWD_NodeNr";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 4 :
					{
						donneesMembre.m_refMembre = mWD_PosName;
						donneesMembre.m_strNomMembre = "mWD_PosName";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 5 :
					{
						donneesMembre.m_refMembre = mWD_UseSplitTables;
						donneesMembre.m_strNomMembre = "mWD_UseSplitTables";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 6 :
					{
						donneesMembre.m_refMembre = mWD_CompanyDatabaseName;
						donneesMembre.m_strNomMembre = "mWD_CompanyDatabaseName";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 7 :
					{
						donneesMembre.m_refMembre = mWD_CompanyDatabaseHost;
						donneesMembre.m_strNomMembre = "mWD_CompanyDatabaseHost";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 8 :
					{
						donneesMembre.m_refMembre = mWD_CompanyDatabasePort;
						donneesMembre.m_strNomMembre = "mWD_CompanyDatabasePort";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 9 :
					{
						donneesMembre.m_refMembre = mWD_SocketServerIP;
						donneesMembre.m_strNomMembre = "mWD_SocketServerIP";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 10 :
					{
						donneesMembre.m_refMembre = mWD_SocketServerPort;
						donneesMembre.m_strNomMembre = "mWD_SocketServerPort";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 11 :
					{
						donneesMembre.m_refMembre = mWD_POS_UserName;
						donneesMembre.m_strNomMembre = "mWD_POS_UserName";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 12 :
					{
						donneesMembre.m_refMembre = mWD_POS_UserPass;
						donneesMembre.m_strNomMembre = "mWD_POS_UserPass";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 13 :
					{
						donneesMembre.m_refMembre = mWD_CompanyWebserviceHost;
						donneesMembre.m_strNomMembre = "mWD_CompanyWebserviceHost";
						donneesMembre.m_bStatique = false;
					}
					break;
					case 14 :
					{
						donneesMembre.m_refMembre = mWD_DepartmList;
						donneesMembre.m_strNomMembre = "mWD_DepartmList";
						donneesMembre.m_bStatique = false;
					}
					break;
					default :
					{
						// Indices past this class's own members are shifted down by the fifteen
						// handled above. For example, index 15 becomes superclass index 0 and
						// index 17 becomes index 2, which lets one index range cover both levels.
						bContinuer = super.getMembreByIndex( idxMembre - 15, donneesMembre );
					}
				}
				// The result is true for indices 0 to 14; for any other index it is whatever the
				// superclass lookup returned.
				return bContinuer;
			}
			
	
}
