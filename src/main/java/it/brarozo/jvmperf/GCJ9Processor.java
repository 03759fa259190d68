/*
 * Reads a verbose GC log made of XML-like sys and af blocks, turns each completed global
 * collection into a GCInfo, and serves the results as a Swing table model. The constructor does
 * all the parsing in two passes. The first pass keeps every raw line for display and copies only
 * the lines inside qualifying blocks, with their file row numbers. The second pass walks those
 * lines as a tag-driven state machine that fills the p_ fields and emits a record when a block
 * closes. Callers then run calcTimestamps and calcStats, because timing lookups, the table rows
 * and the description text read the timestamps and gcstats that these set.
 */
package it.brarozo.jvmperf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

public class GCJ9Processor extends AbstractTableModel implements IGCProcessor{                
	/**
	 * Becomes true only when a tenured line after the gc tag has supplied free, total and percent
	 * values; a closing tag emits a GCInfo only while this is true.
	 */
	private boolean ongoing=false;//elaborazione record gc corrente in corso
	/**
	 * Holds every raw line in file order, so index i holds file row i+1; getFileContent reads from
	 * here.
	 */
	private Vector fileContentVector=new Vector();
	private int currDisplayRowNum=1;

	private static final int BLOCK_TYPE_SYS=1;
	private static final int BLOCK_TYPE_AF=2;

	/**
	 * Block states advance in order: outside a block until a sys or af opens, BEFOREGC until the
	 * gc tag, INGC until /gc, AFTERGC until the block closes.
	 */
	private static final int STATUS_NOT_INBLOCK=0;
	private static final int STATUS_INBLOCK_BEFOREGC=1;
	private static final int STATUS_INBLOCK_INGC=2;
	private static final int STATUS_INBLOCK_AFTERGC=3;

	private int status=STATUS_NOT_INBLOCK;
	private int blockType=0;

	/**
	 * Copied from gcstats.ok in calcStats; it gates hasDataToDisplay and getGlobalDescriptionText.
	 */
	private boolean ok=false;
	private boolean noDataInFile=false;
	private boolean constructorError=false;

	/**
	 * Inclusive indexes into v. With an empty v the constructor sets rangeMax to -1, so size()
	 * returns 0.
	 */
	private int rangeMin=0;
	private int rangeMax=0;
	private ExclusionManager ex=null;

	GCStats gcstats=null;

	private Vector v=null;
	File fin=null;

	/**
	 * Number of records parsed from the file, kept apart from the filtered count that gcstats
	 * reports.
	 */
	int totalNumNotFiltered=0;

	//valori del record gc corrente
	private int p_numOrd=0;
	private long p_freed=0;
	private long p_free=0;
	private long p_total=0;
	private int p_percentFree=0;
	private int p_gcTimems=0;
	private int p_markms=0;
	private int p_sweepms=0;
	private int p_compactms=0;
	private long p_allocFailure=0;
	private GregorianCalendar p_gc=null;
	private boolean p_isMarkStackOverflow=false;
	private int p_rowNum=0;
	/**
	 * Free tenured bytes seen before the gc tag; initGcElement resets it to -1 at each block
	 * start.
	 */
	private long tenured_freebytes_before=-1;

	/**
	 * Counts gc blocks of a type other than global, plus lines whose parsing threw.
	 */
	public int skippedForError=0;



public GCJ9Processor(File fin,ExclusionManager lex){
	this.fin=fin;
	this.ex=lex;

	constructorError=false;

BufferedReader inf=null;
String line=null;

	Vector vs=new Vector();     //xml lines: ,only content between <sys|af> and </sys|af>
	Vector vn=new Vector();     //the row number of the xml content line
	v = new Vector();           //The GCInfo objects that are generated
	try{

		inf=new BufferedReader(new FileReader(fin));

		//init vs and vn
		vs.add("<?xml version=\"1.0\" ?>");
		// The wrapper lines make vs read as one XML document. Each add to vs is paired with an add
		// to vn so both keep the same indexes; the wrapper lines get row number 1.
		vn.add(new Integer(1));
		vs.add("<verbosegc>");
		vn.add(new Integer(1));

		boolean on=false;
		int rowPtr=0;

       //scan the file
		 line=inf.readLine();
		 // rowPtr is the 1-based file row of the line just read.
		 rowPtr++;
		 if(line!=null) line.trim();
		 while(line!=null){                //main loop for file input lines
			fileContentVector.add(line);
			String tline=line.trim();
			// A block opens only on an af or sys line that also has timestamp and intervalms
			// attributes, so the content of any other block is never copied.
			if(!on && (tline.startsWith("<af type=\"") || tline.startsWith("<sys id=\"")  ) && line.indexOf("timestamp=\"")>0 && line.indexOf("intervalms=\"")>0 ) on=true;    //start
			if(on){
				vs.add(line);
				vn.add(new Integer(rowPtr));
				// The closing line is copied before on is cleared, so the second pass sees the /af
				// or /sys tag that emits the record.
				if( tline.startsWith("</af>") ||tline.startsWith("</sys>")) on=false;                                           //end
			}

			 line=inf.readLine();
			 rowPtr++;
			 if(line!=null) line.trim();
		}
		vs.add("</verbosegc>");
		vs.trimToSize();
		// The closing wrapper also needs a vn entry to keep both arrays the same length.
		vn.add(new Integer(1));
		vn.trimToSize();
		inf.close();
		inf=null;

        //process vs,vn
			Object[] r=vs.toArray();
			Object[] rn=vn.toArray();
			String row;
			int rowNum;
			String tag,tmp,timestamp;
			long lTmp1;
			long lTmp2;
			vs=null;
			vn=null;

	       	// Second pass: the tag of each line picks a branch, and status decides which tags
	       	// count at that point in the block.
	       	for (int i=0;i<r.length;i++){
	       		try{
		        	row=((String)r[i]).trim();
		        	rowNum=((Integer)rn[i]).intValue();
		        	tag=tagName(row);

			        // Opening a block resets every per-record field. A missing timestamp drops
			        // back to the outside state, so the block's lines are ignored until the next
			        // open.
			        if(tag.equals("sys" )){
			        	status=STATUS_INBLOCK_BEFOREGC;
			        	blockType=BLOCK_TYPE_SYS;
			        	initGcElement();
			        	timestamp=getArg(row,"timestamp");
			        	if(timestamp==null) status=STATUS_NOT_INBLOCK;
			        	else p_gc=dateStringToTimestamp(timestamp);
			        }else if(tag.equals("af" )){
			        	status=STATUS_INBLOCK_BEFOREGC;
			        	blockType=BLOCK_TYPE_AF;
			        	initGcElement();
			        	timestamp=getArg(row,"timestamp");
			        	if(timestamp==null) status=STATUS_NOT_INBLOCK;
			        	else p_gc=dateStringToTimestamp(timestamp);


			        }else if(status!=STATUS_NOT_INBLOCK && tag.equals("warning" )){
			        	tmp=getArg(row,"details");
			        	if(tmp!=null){
			        		if(tmp.equals("work stack overflow")){
			        			p_isMarkStackOverflow=true;
			        		}
			        	}
			        }else if(status==STATUS_INBLOCK_BEFOREGC && tag.equals("minimum" )){
			        	lTmp1=0;
			        	tmp=getArg(row,"requested_bytes");
			        	// A missing requested_bytes makes this throw; the catch below then
			        	// abandons the record.
			        	lTmp1=new Long(tmp).longValue();
			        	p_allocFailure=lTmp1;  //requested bytes

			        }else if(status!=STATUS_NOT_INBLOCK && tag.equals("tenured" )){
			        	lTmp1=0;
			        	lTmp2=0;
			        	// Before gc only the free bytes are remembered. After gc, freed is free
			        	// after minus free before: for example, 200 before and 900 after gives
			        	// 700.
			        	if(status==STATUS_INBLOCK_BEFOREGC){
			        		tmp=getArg(row,"freebytes");
			        		lTmp1=new Long(tmp).longValue();
			        		tenured_freebytes_before=lTmp1;
			        	}else if(status==2 || status==3 ){  //diventa 2 alla riga '<gc', 3 alla riga '</gc>'
			        		String tmp1=getArg(row,"freebytes"); //free memory after GC !!!!!
			        		String tmp2=getArg(row,"totalbytes");
			        		String tmp3=getArg(row,"percent"); 		//percent corresponds to p_percentFree
			        		lTmp1=new Long(tmp1).longValue();
			        		lTmp2=new Long(tmp2).longValue();
			        		int iTmp3=new Integer(tmp3).intValue();

			        		p_free=lTmp1;
			        		p_total=lTmp2;
			        		p_freed=p_free-tenured_freebytes_before;
			        		p_percentFree=iTmp3;
			        		ongoing=true;
			        	}

			        }else if(status==STATUS_INBLOCK_BEFOREGC && tag.equals("gc")){
			        	status=STATUS_INBLOCK_INGC;
			        	// Stored as one less than the file row of the gc line.
			        	p_rowNum=rowNum-1;
			        	tmp=getArg(row,"id");
			        	int iTmp=0;
			        	iTmp=new Integer(tmp).intValue();
			        	p_numOrd=iTmp;
			        	tmp=getArg(row,"type");
			        	// A non-global collection is counted as skipped and its block is
			        	// abandoned; the closing tag then resets the state anyway.
			        	if( tmp==null || !tmp.equals("global")){ //skip not GLOBAL type.
			        		skippedForError++;
			        		status=STATUS_NOT_INBLOCK;
			        		ongoing=false;
			        	}
			        }else if(status==STATUS_INBLOCK_INGC && tag.equals("timesms" )){

			        	// noComma keeps only the digits before a . or a , so "12.5" becomes 12.
			        	// Compact is optional and defaults to 0. The total is the sum of the three
			        	// phases, for example 10+5+0=15.
			        	String tmp1=noComma(getArg(row,"mark"));
			        	String tmp2=noComma(getArg(row,"sweep"));
			        	String tmp3=noComma(getArg(row,"compact"));
			        	int iTmp1=new Integer(tmp1).intValue();
			        	int iTmp2=new Integer(tmp2).intValue();
			        	int iTmp3=0;
			        	if(tmp3!=null)  iTmp3=new Integer(tmp3).intValue();
						p_markms=iTmp1;
						p_sweepms=iTmp2;
						p_compactms=iTmp3;
						p_gcTimems=iTmp1+iTmp2+iTmp3;

			        }else if(status==STATUS_INBLOCK_INGC && tag.equals("/gc")){
			        	status=STATUS_INBLOCK_AFTERGC;

			        }else if(tag.equals("/af" ) || tag.equals("/sys")){
				        if(ongoing){
				        	GCInfo gcInfo=new GCInfo(p_numOrd,p_freed,p_free,p_total,p_percentFree,p_gcTimems,p_markms,p_sweepms,p_compactms,p_allocFailure,p_gc,p_isMarkStackOverflow,p_rowNum);
				            v.add(gcInfo);
				        }

			        	status=STATUS_NOT_INBLOCK;
			        	ongoing=false;

			        }

	       		} catch (Exception e){
	 	        	status=STATUS_NOT_INBLOCK;
	 	        	ongoing=false;
	 	        	skippedForError++;
	       		}

	        } //for r.length


totalNumNotFiltered=v.size();
// The initial range covers every parsed record.
setRangeMin(0);
setRangeMax(v.size()-1);

   }catch(FileNotFoundException e){
	   JOptionPane.showMessageDialog(null, new StringBuffer("File not found: ").append(fin).toString(), "Error",JOptionPane.ERROR_MESSAGE );
	   constructorError=true;
   }catch(Exception e){
       e.printStackTrace();
	   constructorError=true;
   }

}
/**
 * Gives every record a timestamp, then sets secondsFromLastGc. An empty v only sets noDataInFile.
 * If every timestamp is missing, a synthetic sequence one minute apart is built. Otherwise each
 * scan fills the first gap it finds, and scans repeat until no gap is left.
 */
public void calcTimestamps(){
	noDataInFile=false;
	GregorianCalendar [] g=new GregorianCalendar[v.size()];
	boolean allVoid=true;
	for(int i=0;i<v.size();i++){
		  g[i]=((GCInfo)v.get(i)).timestamp;
		  if (g[i]!=null) allVoid=false;
	}

	if (g.length==0){
		noDataInFile=true;
		return;
	}

	if (allVoid){
		//metto tutte le date a partire dall'1/1/2000 alle 0.01
		g[0]=new GregorianCalendar(2000,0,1,0,1,0);
		for(int i=1;i<g.length;i++){
			g[i]=(GregorianCalendar)g[i-1].clone();
			g[i].add(Calendar.MINUTE, 1); //1 minuti per successivo.
		}
	}else{
		//ci sono dei timestamp non void. A partire da quelli
		//calcolo i mancanti.
		boolean vuoti=true;
    	while(vuoti){
		  GregorianCalendar prev=null;
		  GregorianCalendar succ=null;
    	  int prevp=0;
		  int succp=0;
    	  vuoti=false;
    	  int i=0;
    	  while(i<g.length){
    	  	if (g[i]!=null){
    	  		prev=g[i];
    	  		prevp=i;
    	  		i++;
    	  	}else{
    	  		//data mancante. Calcolo o inizializzo
				vuoti=true;
				for(int j=i+1;j<g.length;j++){
					if (g[j]!=null){
						succ=g[j];
						succp=j;
						break;
					}
				}
    	  		// A leading gap is filled backward from the first known time, one minute per step:
    	  		// [null, null, T] becomes T-2min, T-1min, T.
    	  		if (prev==null && succ!=null){
    	  			//calcolo i precedenti
    	  			for(int j=succp-1;j>=0;j--){
						g[j]=(GregorianCalendar)g[j+1].clone();
						g[j].add(Calendar.MINUTE, -1); //1 minuto per precedente.
    	  			}
    	  			break;
    	  		}else if(prev!=null && succ==null){
    	  			//calcolo i successivi
    	  			succp=g.length-1;
    	  			for(int j=prevp+1;j<=succp;j++){
						g[j]=(GregorianCalendar)g[j-1].clone();
						g[j].add(Calendar.MINUTE, 1); //1 minuti per successivo.
    	  			}
    	  			break;
    	  		}
    	  		//caso non null e non null, calcolo e riparto. Calcolo i mancanti tra i 2
    	  		//ottengo quanti secondi per successivo.
				if (prev!=null && succ!=null){
	    	  		long diff=succ.getTime().getTime()-prev.getTime().getTime();
	    	  		int diffSecs=new Long(diff/1000).intValue()/(succp-prevp);
	    	  		for(int j=prevp+1;j<=succp-1;j++){
						g[j]=(GregorianCalendar)g[j-1].clone();
						g[j].add(Calendar.SECOND, diffSecs); //diffSecs secondi per successivo.
	    	  		}
				}
				// Restarts the scan from index 0 after filling one gap.
				break;
    	  	}
    	  }//while i...
    	}//while vuoti
	}//not allvoid

	//vettore g di tutti timestamps da 0 a diff.length-1
	for(int i=0;i<v.size();i++){
		  GCInfo x=(GCInfo)v.get(i);
		  x.timestamp=g[i];
	}
	
        //calc diff timestamp with last gc, remember that v vector starts from 0
	 for (int i=1;i<v.size();i++){
		   GCInfo x=(GCInfo)v.get(i);
		   GCInfo x0=(GCInfo)v.get(i-1);
		   x.secondsFromLastGc=(int)((x.timestamp.getTime().getTime()-x0.timestamp.getTime().getTime())/1000);
	  }

}//calctimestamps
public int size(){
	return rangeMax-rangeMin+1;
}
/**
 * Statistics cover only rangeMin..rangeMax with the current exclusions, so after the range or
 * exclusions change this must run again.
 */
public void calcStats(){
	gcstats=new GCStats(v,rangeMin,rangeMax,ex);
	ok=gcstats.ok;
}
/**
 * Concatenates the records in the current range that are not excluded.
 */
public String toString(){
	StringBuffer sb=new StringBuffer();
	for(int i=rangeMin;i<=rangeMax;i++){
		if (!get(i).isExcluded) sb.append(get(i).toString());
	}
	return sb.toString();
}
public boolean hasDataToDisplay(){
	return ok;
}
public String getGlobalDescriptionText(){
	if(!ok) return " ";
	return gcstats.toString();
}

/**
 * Returns a window of at most 101 lines, 50 of them before rowNum, each prefixed with its padded
 * row number. For rowNum 120 the window is start 70, end 170, currDisplayRowNum 51; for rowNum 10
 * it is start 1, end 101. Any failure returns an empty string.
 */
public String getFileContent(int rowNum){
	int numeroRighePrima=50;
	int numeroRigheDopo=50;
	int start=0;
	int end=0;

try{
	start=0;
	if (rowNum<numeroRighePrima+1) start=1;
	else start=rowNum-numeroRighePrima;

	end=start+numeroRighePrima+numeroRigheDopo;
	if (end>fileContentVector.size()) end=fileContentVector.size();
	String ret="";
	for(int i=start;i<=end;i++){
		String rNum=GCUtils.fmtInt(i,"0000000");
		ret+=rNum+" "+(String)fileContentVector.get(i-1)+"\n";
	}

	currDisplayRowNum=rowNum-start+1; //relative row of rownum, latest displayed

	// Appends a count of the lines after the window.
	int nMore=fileContentVector.size()-end;
	if (nMore>0){
		ret+="("+GCUtils.fmtInt(nMore,"#,###,##0")+" more rows)";
	}
	return ret;
}catch(Exception e){
	return "";
}
}
public String getFileContent(){
	return "";
}
public int getTotalNumberOfGcCyclesInFile(){
	return totalNumNotFiltered;
}
public int getNumberOfGcCycles(){
	if (gcstats==null) return 0;
	return gcstats.numberOfGcCycles;
}
public GCInfo get(int idx){
	return (GCInfo)v.get(idx);
}
/**
 * Matches cases 0 to 13 in getValueAt and getColumnName.
 */
public int getColumnCount(){
	return 14;
}
/**
 * Counts the filtered records from gcstats, so the table stays empty until calcStats has run.
 */
public int getRowCount(){
	int i=getNumberOfGcCycles();
	return i;
}
/**
 * r indexes gcstats.vAfterFiltering, not v; column 0 shows the record's position in v through a
 * linear indexOf. Every value is returned as a formatted string.
 */
public Object getValueAt(int r,int c){ 
	String s="";
	String fmt="#,##0";
	GCInfo g=(GCInfo)gcstats.vAfterFiltering.get(r);
	switch(c){
		case 0: //index in v
			s=new Integer(v.indexOf(g)).toString();
			break;
		case 1:
			s=GCUtils.fmtInt(g.numOrd,fmt);
			break;
		case 2:
			s=g.getTimestampString();
			break;
		case 3:
			s=GCUtils.fmtInt(g.secondsFromLastGc,fmt);
			break;
		case 4:
			s=GCUtils.fmtLong(g.allocFailure,fmt);
			break;
		case 5:
			s=GCUtils.fmtLong(g.free,fmt);
			break;
		case 6:
			s=GCUtils.fmtLong(g.used,fmt);
			break;
		case 7:
			s=GCUtils.fmtLong(g.total,fmt);
			break; 
		case 8:
			s=GCUtils.fmtLong(g.freed,fmt);
			break;
		case 9:
			s=GCUtils.fmtInt(g.gcTimems,fmt);
			break;
		case 10:
			s=GCUtils.fmtInt(g.percOfElapsed,fmt);
			break;
		case 11:
			s=GCUtils.fmtInt(g.markms,fmt);
			break;
		case 12:
			s=GCUtils.fmtInt(g.sweepms,fmt);
			break;
		case 13:
			s=GCUtils.fmtInt(g.compactms,fmt);
			break;
		default:
			s="";
	}
	return s;
}
public String getColumnName(int col){
	String s="";
	switch(col){
		case 0:
			s=" ";
			break;
		case 1:
			s="GC Num";
			break;
		case 2:
			s="Timestamp";
			break;
		case 3:
			s="Secs from last GC";
			break;
		case 4:
			s="Alloc fail";
			break;
		case 5:
			s="Free";
			break;
		case 6:
			s="Used";
			break;
		case 7:
			s="Total";
			break; 
		case 8:
			s="Freed";
			break;
		case 9:
			s="Tot.duration";
			break;
		case 10:
			s="Duration %";
			break;
		case 11:
			s="Mark";
			break;
		case 12:
			s="Sweep";
			break;
		case 13:
			s="Compact";
			break;
		default:
			s="";
	}
	return s;
}
public int getTotalRangeMax(){
	return v.size()-1;
}
public int getTotalRangeMin(){
	return 0;
}
public int getRangeMax(){
	return rangeMax;
}
public int getRangeMin(){
	return rangeMin;
}
public void setRangeMax(int i){
	rangeMax=i;
}
public void setRangeMin(int i){
	rangeMin=i;
}
public String getRangeMinString(){
	return ((GCInfo)v.get(rangeMin)).getTimestampString();
}
public String getRangeMaxString(){
	return ((GCInfo)v.get(rangeMax)).getTimestampString();
}
public void setEx(ExclusionManager m){
	ex=m;
}
/**
 * Maps a time in milliseconds to the file row of the nearest record.
 */
public int locateRowInFileContent(double d){
	return ((GCInfo)v.get(locateGcNumber(d))).rowNum;
}
/**
 * Linear scan for the first record later than d, then a step back if the previous one is closer;
 * ties go to the later record. With times 100 and 200, d=140 stops at 1, and 40 < 60 returns 0.
 */
public int locateGcNumberOld(double d){
int i=0;
	for(i=0;i<v.size();i++){
		long l=getTime(i);
		if (l>d) break;
	}
	if (i==v.size()) i--;
	else if (i-1>=0 && (d-getTime(i-1))<(getTime(i)-d)) i--;
	return i;
}
public int locateGcNumber(double parm){
	//obtain the element number of vector v,given the double parm
	//double is milliseconds since 1/1/1970   (see java.lang.System.currentTimeMillis(); )
	//the element whose timestamp is closest to parm is returned
	int max=v.size()-1;
	int ptr=0;
	int ptrri=0;
	int ptrle=0;
	long l=0;
	double curr=0;
	int temp=0;

	// Times outside the first and last timestamps return an endpoint directly. The binary search
	// below relies on timestamps rising in v order. Trace with times 0,10,20,30,40 and parm 23:
	// ptr 2 gives 20 < 23, so ptrle=2 and ptr=3; 30 > 23 gives ptrri=3 and ptr=2; the loop stops,
	// the distances are 3, 3 and 7, and ptr 2 is returned.
	if (getTime(0)>=parm){
		//primo
		return 0;
	}else if (getTime(max)<=parm){
		//ultimo
		return max;
	}
	ptrri=max;
	ptrle=0;
	ptr=max/2;
	// The loop stops once the two bounds are next to each other. The nearest of the three
	// candidates is then chosen, and ties go to ptr.
	while( Math.abs(ptrri-ptrle)>1 ){
		curr=getTime(ptr);
		if (curr==parm)	break;
		if (curr>parm){
			ptrri=ptr;
			ptr=(ptrle+ptrri)/2;
		}
		else if (curr<parm){
			ptrle=ptr;
			ptr=(ptrle+ptrri)/2;
		}
		// These clamps keep ptr inside [ptrle, ptrri] and within v.
		if (ptrle<0)  ptr=0;
		if (ptrle>max) ptr=max;
		if (ptrri<0)   ptr=0;
		if (ptrri>max) ptr=max;
		if (ptr<ptrle) ptr=ptrle;
		if (ptr>ptrri) ptr=ptrri;
	}//while

	int ret=0;

	double ddle=Math.abs( getTime(ptrle)- parm);
	double dd=Math.abs( getTime(ptr)- parm);
	double ddri=Math.abs( getTime(ptrri)- parm);

	if  (ddle<dd && ddle<ddri ) return ptrle;
	else if  (ddri<dd && ddri<ddle ) return ptrri;
	else return ptr;
}
/**
 * Milliseconds since the epoch; a record with a null timestamp throws, so this depends on
 * calcTimestamps.
 */
long getTime(int i){
	return ((GCInfo)v.get(i)).timestamp.getTime().getTime();
}
public boolean noDataInFile(){
	return noDataInFile;
}
public boolean constructorError(){
	return constructorError;
}


//==============

	private String tagName(String r) {
		 //ritorna null in caso di non valido
		if (!r.startsWith("<")) return null;
		if (r.length()<2) return null;
		// The tag is the first token after the < up to a space or >: "</af>" gives "/af", and "<gc
		// type=..." gives "gc".
		String s=r.substring(1,r.length());
		StringTokenizer st=new StringTokenizer(s," >");
		String s2=st.nextToken();
		return s2;
	}

	private String getArg(String r,String arg) {
		//ritorna null in caso di arg non trovato
		String ret=null;
		int pos;
		String s1;
		try{
			// Matching is by plain substring, so the first attribute whose name ends with arg
			// wins. The value is the text between the next pair of double quotes: id in <gc
			// id="3"> yields "3".
			pos = r.indexOf((new StringBuffer(String.valueOf(arg))).append("=").toString());
			if(pos > -1){
				s1 = r.substring(pos, r.length());
				StringTokenizer st = new StringTokenizer(s1, "\"");
				st.nextToken();
				ret = st.nextToken();
			}else return null;
			return ret;
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * Called at each block open so that no value carries over from the previous record.
	 */
	private void initGcElement(){
		p_numOrd=0;
		p_freed=0;
		p_free=0;
		p_total=0;
		p_percentFree=0;
		p_gcTimems=0;
		p_markms=0;
		p_sweepms=0;
		p_compactms=0;
		p_allocFailure=0;
		p_gc=null;
		p_isMarkStackOverflow=false;
	    p_rowNum=0;

	    p_allocFailure=0;
	    tenured_freebytes_before=-1;

	}

	private GregorianCalendar dateStringToTimestamp(String r){
		try{
			// The timestamp splits on spaces and colons into tokens: a skipped first token, the
			// month name, then day, hour, minute, second and year; any parse failure returns null.
			StringTokenizer st=new StringTokenizer(r," :");

			int p1,p2,p3,p4,p5,p6;
			st.nextToken();      //ignora il primo token
			String z=st.nextToken();
			p1=0;
			// Italian and English month abbreviations map to 0 to 11; an unrecognised name leaves
			// the month at 0.
			if(z.equalsIgnoreCase("gen")) p1=0;
			else if(z.equalsIgnoreCase("jan")) p1=0;

			else if(z.equalsIgnoreCase("feb")) p1=1;
			else if(z.equalsIgnoreCase("feb")) p1=1;

			else if(z.equalsIgnoreCase("mar")) p1=2;
			else if(z.equalsIgnoreCase("mar")) p1=2;

			else if(z.equalsIgnoreCase("apr")) p1=3;
			else if(z.equalsIgnoreCase("apr")) p1=3;

			else if(z.equalsIgnoreCase("mag")) p1=4;
			else if(z.equalsIgnoreCase("may")) p1=4;

			else if(z.equalsIgnoreCase("giu")) p1=5;
			else if(z.equalsIgnoreCase("jun")) p1=5;

			else if(z.equalsIgnoreCase("lug")) p1=6;
			else if(z.equalsIgnoreCase("jul")) p1=6;

			else if(z.equalsIgnoreCase("ago")) p1=7;
			else if(z.equalsIgnoreCase("aug")) p1=7;

			else if(z.equalsIgnoreCase("set")) p1=8;
			else if(z.equalsIgnoreCase("sep")) p1=8;

			else if(z.equalsIgnoreCase("ott")) p1=9;
			else if(z.equalsIgnoreCase("oct")) p1=9;

			else if(z.equalsIgnoreCase("nov")) p1=10;
			else if(z.equalsIgnoreCase("nov")) p1=10;

			else if(z.equalsIgnoreCase("dic")) p1=11;
			else if(z.equalsIgnoreCase("dec")) p1=11;

			p2=(new Integer(st.nextToken()));
			p3=(new Integer(st.nextToken()));
			p4=(new Integer(st.nextToken()));
			p5=(new Integer(st.nextToken()));
			p6=(new Integer(st.nextToken()));

			return new GregorianCalendar(p6,p1,p2,p3,p4,p5);

		}catch (Exception e){
			return null;
		}
	}

	private String noComma(String arg){
		//if * the string includes a '.' or ',' [thousands separator], only the
		//    digits previous to this separator symbol are returned
		//   * null is handled well
		//   * the result is null in case of errors
		String ret="";

		try{
			if (arg==null) return null;
			ret=arg;
			if(ret.indexOf(".")>-1 ||ret.indexOf(",")>-1 ){
				StringTokenizer stk=new StringTokenizer(ret,".,");
				String ret2=stk.nextToken();

				return ret2;
			}else return ret;

		}catch(Exception e){
			return null;      /*in case of argument or nullpointer errors, return null string.*/
		}

	}

	public int getCurrDisplayRowNum() {
		return currDisplayRowNum;
	}

	public void setCurrDisplayRowNum(int i) {
		currDisplayRowNum = i;
	}

}
