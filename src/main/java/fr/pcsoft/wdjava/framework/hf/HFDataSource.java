package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase{
	private final static String SEPARATEUR;
	private final static String[] messages;
	private final static char[] emptyChars;
	private final static String[] QUERY_PREFIXES;
	private static WDHF_Connexion connexion;
	protected String defaultName;
	protected String connectionName2="";
	private String alias="";
	private String chemin=null;
	protected String connectionName="";
	private String abreviation=null;
	protected LinkedHashMap columns=new LinkedHashMap();
	protected Column currentColumn=null;
	protected int position=0;
	protected boolean isOpen=false;
	protected boolean readOnly=false;
	protected boolean active2=true;
	protected Object[] values=null;
	protected Object[] results=null;
	protected Object[] cache2=null;
	protected DisplayLabels cachedResult=null;
	protected boolean active=false;
	protected Column auxSource=null;
	protected Column currentRecord=null;
	protected HashMap cache=null;
	protected Boolean cachedFlag=null;
	protected boolean connected=false;
	protected boolean debugMode=false;
	protected HyperFileRemote connectionHandle=null;
	protected byte mode=3;
	long handle=-1;
	protected boolean ascending=false;
	private ArrayList pendingList=null;
	protected HFDataSource parent=null;
	protected boolean autoIncrement=true;
	private boolean enabled=true;
	private int kind=16;
	private int cachedCount=-1;

	// Décodage des chaînes constantes
	static{
		String[] strings=new String[88];
		SEPARATEUR=decodeChars(toCharArray(""));
		strings[0]=decodeChars(toCharArray(""));
		strings[1]=decodeChars(toCharArray(""));
		strings[2]=decodeChars(toCharArray(""));
		strings[3]=decodeChars(toCharArray(""));
		strings[4]=decodeChars(toCharArray(""));
		strings[5]=decodeChars(toCharArray(""));
		strings[6]=decodeChars(toCharArray(""));
		strings[7]=decodeChars(toCharArray(""));
		strings[8]=decodeChars(toCharArray(""));
		strings[9]=decodeChars(toCharArray(""));
		strings[10]=decodeChars(toCharArray(""));
		strings[11]=decodeChars(toCharArray(""));
		strings[12]=decodeChars(toCharArray(""));
		strings[13]=decodeChars(toCharArray(""));
		strings[14]=decodeChars(toCharArray(""));
		strings[15]=decodeChars(toCharArray(""));
		strings[16]=decodeChars(toCharArray(""));
		strings[17]=decodeChars(toCharArray(""));
		strings[18]=decodeChars(toCharArray(""));
		strings[19]=decodeChars(toCharArray(""));
		strings[20]=decodeChars(toCharArray(""));
		strings[21]=decodeChars(toCharArray(""));
		strings[22]=decodeChars(toCharArray(""));
		strings[23]=decodeChars(toCharArray(""));
		strings[24]=decodeChars(toCharArray(""));
		strings[25]=decodeChars(toCharArray(""));
		strings[26]=decodeChars(toCharArray(""));
		strings[27]=decodeChars(toCharArray(""));
		strings[28]=decodeChars(toCharArray(""));
		strings[29]=decodeChars(toCharArray(""));
		strings[30]=decodeChars(toCharArray(""));
		strings[31]=decodeChars(toCharArray(""));
		strings[32]=decodeChars(toCharArray(""));
		strings[33]=decodeChars(toCharArray(""));
		strings[34]=decodeChars(toCharArray(""));
		strings[35]=decodeChars(toCharArray(""));
		strings[36]=decodeChars(toCharArray(""));
		strings[37]=decodeChars(toCharArray(""));
		strings[38]=decodeChars(toCharArray(""));
		strings[39]=decodeChars(toCharArray(""));
		strings[40]=decodeChars(toCharArray(""));
		strings[41]=decodeChars(toCharArray(""));
		strings[42]=decodeChars(toCharArray(""));
		strings[43]=decodeChars(toCharArray(""));
		strings[44]=decodeChars(toCharArray(""));
		strings[45]=decodeChars(toCharArray(""));
		strings[46]=decodeChars(toCharArray(""));
		strings[47]=decodeChars(toCharArray(""));
		strings[48]=decodeChars(toCharArray(""));
		strings[49]=decodeChars(toCharArray(""));
		strings[50]=decodeChars(toCharArray(""));
		strings[51]=decodeChars(toCharArray(""));
		strings[52]=decodeChars(toCharArray(""));
		strings[53]=decodeChars(toCharArray(""));
		strings[54]=decodeChars(toCharArray(""));
		strings[55]=decodeChars(toCharArray(""));
		strings[56]=decodeChars(toCharArray(""));
		strings[57]=decodeChars(toCharArray(""));
		strings[58]=decodeChars(toCharArray(""));
		strings[59]=decodeChars(toCharArray(""));
		strings[60]=decodeChars(toCharArray(""));
		strings[61]=decodeChars(toCharArray(""));
		strings[62]=decodeChars(toCharArray(""));
		strings[63]=decodeChars(toCharArray(""));
		strings[64]=decodeChars(toCharArray(""));
		strings[65]=decodeChars(toCharArray(""));
		strings[66]=decodeChars(toCharArray(""));
		strings[67]=decodeChars(toCharArray(""));
		strings[68]=decodeChars(toCharArray(""));
		strings[69]=decodeChars(toCharArray(""));
		strings[70]=decodeChars(toCharArray(""));
		strings[71]=decodeChars(toCharArray(""));
		strings[72]=decodeChars(toCharArray(""));
		strings[73]=decodeChars(toCharArray(""));
		strings[74]=decodeChars(toCharArray(""));
		strings[75]=decodeChars(toCharArray(""));
		strings[76]=decodeChars(toCharArray(""));
		strings[77]=decodeChars(toCharArray(""));
		strings[78]=decodeChars(toCharArray(""));
		strings[79]=decodeChars(toCharArray(""));
		strings[80]=decodeChars(toCharArray(""));
		strings[81]=decodeChars(toCharArray(""));
		strings[82]=decodeChars(toCharArray(""));
		strings[83]=decodeChars(toCharArray(""));
		strings[84]=decodeChars(toCharArray(""));
		strings[85]=decodeChars(toCharArray(""));
		strings[86]=decodeChars(toCharArray(""));
		strings[87]=decodeChars(toCharArray(""));
		messages=strings;
		emptyChars=new char[]{};
		QUERY_PREFIXES=new String[]{
			messages[63],messages[62],messages[55],messages[64]
		};
		connexion=new WDHF_Connexion(decodeChars(toCharArray("")),16);
	}

	public HFDataSource(String connectionName){
		this.connectionName2=connectionName;
	}

	private final HFDataSource getParentAccess(){
		return parent;
	}

	private void commitChanges(){
		if (cachedResult!=null){
			Column collectionField=(Column)getGroupByName(cachedResult.getItemName());
			if (collectionField!=null&&collectionField.hasCollection()){
				if (collectionField.getCollection()!=null){
					collectionField.getCollection().setPosition(position);
					collectionField.getCollection().setModified(true);
				}
			}

		}

	}

	private int countWhitespaceAfter(String text,int index){
		int count=0;
		int pos=index+1;
		int length=text.length();
		boolean whitespace;
		while (pos>=0&&pos<length){
			{
				whitespace=Character.isWhitespace(text.charAt(pos));
			}
			if (!whitespace)
				break;
			pos++;
			count++;
		}

		return count;
	}

	private WDObjet convertSerieValue(Column column1,WDObjet objet) {
		{
			{
				if (column1.isArray()&&objet!=null&&objet.isSerie()) {
					objet=HFOperations.convertSerie(this,column1,ValueConverter.toValueArray(((WDSerie)objet).getTabValeurs()));
				}
			}
		}
		return objet;
	}

	private String computeMemoOperation(Column column1,WDObjet objet,WDObjet objet1,String text) throws WDIOException{
		{
			if (objet.isMemoBinaire()){
				if (objet1.isMemoBinaire()){
					return getSession().mergeBlobs(handle,column1.getIdentifier(),objet.getDonneeBinaire(),objet1.getDonneeBinaire(),text);
				}
				else{
					return getSession().encodeBlobText(handle,column1.getIdentifier(),objet.getDonneeBinaire(),objet1.getString(),text);
				}
			}
			else{
				if (objet1.isMemoBinaire()){
					return getSession().encodeField(handle,column1.getIdentifier(),objet.getString(),objet1.getDonneeBinaire(),text);
				}
				else{
					return getSession().formatRecord(handle,column1.getIdentifier(),objet.getString(),objet1.getString(),text);
				}
			}

		}
	}

}
