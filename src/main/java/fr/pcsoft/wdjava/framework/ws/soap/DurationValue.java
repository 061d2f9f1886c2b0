/*
 * Holds an xsd:duration leaf as separate year, month, day, hour, minute, second and millisecond
 * counts plus a sign flag. setValue scans the text character by character, enforcing designator
 * order and zeroing every field on a format error. setWdValue splits a WDDuree day count with
 * fixed 360-day years and 30-day months, and getWdValue and toString rebuild a WDDuree or text
 * from the same fields.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

public class DurationValue extends SoapValue
{
   // AVERTISSEMENT : embrouillée !
   private static final int DAYS_PER_YEAR=360;
   /**
    * Shared by the split in setWdValue and the rebuild in getWdValue, so setWdValue followed by
    * getWdValue gives back the same day count.
    */
   private static final int DAYS_PER_MONTH=30;

   /**
    * Built once at class load, each entry passed through toChars then decode; entries serve as
    * exception texts, the parse-failure log prefix and one piece of toString output, so their
    * indexes must not move.
    */
   private static final String[] messages=new String[]{
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")) };

   /**
    * Rewrites the array in place, XOR-ing each character with a key that repeats every five
    * positions, and returns the interned result.
    */
   private static String decode(char[] o)
   {
      int l=o.length;
      for(int i=0;l>i;i++)
      {
         char v=o[i];
         int x;
         switch( i % 5 )
         {
            case 0:
               x='#';
               break;
            case 1:
               x=' ';
               break;
            case 2:
               x=':';
               break;
            case 3:
               x='~';
               break;
            default:
               x='o';
               break;
         }
         
         o[i]=(char)( v ^ x );
      }
      return new String(o).intern();
   }
   
   /**
    * A string of exactly one character gets an extra XOR with 'o' here, before decode applies its
    * own key.
    */
   private static char[] toChars(String o)
   {
      char[] s=o.toCharArray();
      if (s.length==1)
         s[0]^='o';
      
      return s;
   }

   private int years=0;
   private int months=0;
   private int days=0;
   private int hours=0;
   private int minutes=0;
   private int seconds=0;
   private int milliseconds=0;
   private boolean negative=false;

   @Override
   public void setWdValue(WDObjet data)
   {
      super.setWdValue(data);
      WDDuree duration=ValueConverter.toDuration(data);

      // Example: 400 days gives years 400/360 = 1, months (400-360)/30 = 1 and days 400-360-30 =
      // 10; the time fields are copied as they are.
      this.years=duration._getJour() / DAYS_PER_YEAR;
      this.months=(duration._getJour() - this.years * DAYS_PER_YEAR)
            / DAYS_PER_MONTH;
      this.days=duration._getJour() - this.years * DAYS_PER_YEAR - this.months
            * DAYS_PER_MONTH;
      this.hours=duration._getHeure();
      this.minutes=duration._getMinute();
      this.seconds=duration._getSeconde();
      this.milliseconds=duration._getMilliSeconde();
      this.negative=duration.isDureeNegative();
   }

   /**
    * Analyse une duree au format xsd:duration (ex. -P1Y2M3DT4H5M6.7S).
    * En cas d'erreur, la duree est remise a zero.
    * 
    * @param value 
    */
   @Override
   public void setValue(Object value)
   {
      try
      {
         super.setValue(value);
   
         String desc=value!=null ? value.toString() : "";
   
         try
         {
            if (desc.equals(""))
               throw new IllegalArgumentException(messages[15]);
            int len=desc.length();
            // state is the index where 'P' must stand: 0 without a sign, 1 after a leading '-' or
            // '+'; scanning starts just past the 'P'.
            int state=0;
            boolean neg=false;
            char c=desc.charAt(0);
            if (c=='-')
            {
               neg=true;
               state=1;
            } else
               if (c=='+')
                  state=1;
   
            if (desc.charAt(state)!='P')
               throw new IllegalArgumentException(messages[3]);
   
            // -1 marks a component not yet seen; the order checks below test for it, and at the
            // end it becomes 0.
            int years=-1;
            int months=-1;
            int days=-1;
            int hours=-1;
            int minutes=-1;
            int seconds=-1;
            int msec=-1;
            int frgsec=-1;
            boolean isTime=false;
   
            StringBuilder tmp=new StringBuilder();
            // Digits accumulate in tmp; each non-digit other than 'T' consumes the accumulated
            // number as the value of that designator.
            for(int i=state + 1;i < len;i++)
            {
               char test=desc.charAt(i);
               if (Character.isDigit(test))
               {
                  tmp.append(test);
               } else
               {
                  if (test=='T')
                  {
                     if (isTime)
                        throw new IllegalArgumentException(messages[7]);
   
                     isTime=true;
                  } else
                  {
                     // A designator with no digits before it counts as 0; a digit run too large
                     // for an int becomes a format error and so zeroes the duration.
                     int currNum=0;
                     if (tmp.length()>0)
                     {
                        try
                        {
                           currNum=Integer.parseInt(tmp.toString());
                        } catch(NumberFormatException e)
                        {
                           throw new IllegalArgumentException(messages[2]);
                        }
                        tmp.setLength(0);
                     }
   
                     // Partie fractionnaire des secondes
                     if (frgsec>=0)
                     {
                        // After a '.', the very next designator must be 'S', inside the time part,
                        // with seconds not yet set; a second '.' is rejected here too.
                        if (test!='S')
                           throw new IllegalArgumentException(messages[11]);
                        if (!isTime)
                           throw new IllegalArgumentException(messages[14]);
                        if (seconds!=-1)
                           throw new IllegalArgumentException(messages[6]);
   
                        seconds=frgsec;
                        msec=currNum;
                        frgsec=-1;
   
                        continue;
                     }
   
                     // The digits after the '.' become milliseconds as a whole number: "6.7S"
                     // gives seconds 6 and milliseconds 7, while "6.250S" gives 250.
                     if (test=='.')
                     {
                        frgsec=currNum;
                        continue;
                     }
                     if (isTime)
                     {
                        // In the time part 'Y' and 'D' are rejected and H, M, S must come in that
                        // order, each once at most: "PT5M4H" fails at 'H' because minutes is
                        // already set.
                        if (test=='Y'||test=='D')
                           throw new IllegalArgumentException(messages[19]);
   
                        if (test=='S')
                        {
                           if (seconds!=-1)
                              throw new IllegalArgumentException(messages[6]);
   
                           seconds=currNum;
                           msec=0;
                        } else
                           if (test=='M')
                           {
                              if (minutes!=-1)
                                 throw new IllegalArgumentException(messages[18]);
                              if (seconds!=-1)
                                 throw new IllegalArgumentException(messages[17]);
   
                              minutes=currNum;
                           } else
                              if (test=='H')
                              {
                                 if (hours!=-1)
                                    throw new IllegalArgumentException(messages[8]);
                                 if (minutes!=-1)
                                    throw new IllegalArgumentException(messages[20]);
                                 if (seconds!=-1)
                                    throw new IllegalArgumentException(messages[16]);
   
                                 hours=currNum;
                              }
                     } else
                     {
                        // In the date part 'H' and 'S' are rejected and Y, M, D must come in that
                        // order, each once at most; 'M' here means months, after 'T' minutes.
                        if (test=='H'||test=='S')
                           throw new IllegalArgumentException(messages[21]);
   
                        if (test=='Y')
                        {
                           if (years!=-1)
                              throw new IllegalArgumentException(messages[13]);
                           if (months!=-1)
                              throw new IllegalArgumentException(messages[9]);
                           if (days!=-1)
                              throw new IllegalArgumentException(messages[4]);
   
                           years=currNum;
                        } else
                           if (test=='M')
                           {
                              if (months!=-1)
                                 throw new IllegalArgumentException(messages[12]);
                              if (days!=-1)
                                 throw new IllegalArgumentException(messages[5]);
   
                              months=currNum;
                           } else
                              if (test=='D')
                              {
                                 if (days!=-1)
                                    throw new IllegalArgumentException(messages[10]);
   
                                 days=currNum;
                              }
                     }
                  }
               }
            }
   
            // Example: "-P1Y2M3DT4H5M6.7S" ends with years 1, months 2, days 3, hours 4, minutes
            // 5, seconds 6, milliseconds 7 and negative true.
            this.years=years==-1 ? 0 : years;
            this.months=months==-1 ? 0 : months;
            this.days=days==-1 ? 0 : days;
            this.hours=hours==-1 ? 0 : hours;
            this.minutes=minutes==-1 ? 0 : minutes;
            this.seconds=seconds==-1 ? 0 : seconds;
            this.milliseconds=msec==-1 ? 0 : msec;
            this.negative=neg;
   
         } catch(IllegalArgumentException e)
         {
            // Each IllegalArgumentException raised above is logged and leaves a zero, positive
            // duration; super.setValue already ran, so isEmpty still reports the node as assigned.
            DebugLog.log(messages[1] + e.getMessage());
            this.years=0;
            this.months=0;
            this.days=0;
            this.hours=0;
            this.minutes=0;
            this.seconds=0;
            this.milliseconds=0;
            this.negative=false;
         }
      } catch(NumberFormatException e)
      {
         throw e;
      }
   }

   /**
    * Renvoie la valeur du noeud sans la convertir.
    * 
    * @return une instance de WDObjet.
    */
   @Override
   public WDObjet getWdValue()
   {
      // Years and months fold back into days with the same factors, so 1Y1M10D becomes 400 days;
      // the last argument is -1 for a negative duration and 1 otherwise.
      return new WDDuree(this.years * DAYS_PER_YEAR + this.months
            * DAYS_PER_MONTH + this.days, this.hours, this.minutes, this.seconds,
            this.milliseconds, this.negative ? -1 : 1);
   }

   /**
    * Does nothing: the components keep their last values until the next setter call.
    */
   @Override
   public void reset()
   {
   }

   /**
    * Renvoie la valeur du noeud sous une forme compatible avec le framework de webservice.
    * 
    * @return un Object.
    */
   @Override
   public Object getValue()
   {
      // Hands out the node itself rather than a boxed value, matching getType, which reports this
      // class.
      return this;
   }

   /**
    * Renvoie le type de donnee du noeud.
    * 
    * @return une classe Java.
    */
   @Override
   public Class getType()
   {
      return getClass();
   }

   @Override
   public String toString()
   {
      StringBuilder sb=new StringBuilder();
      
      try
      {
         // Every component is written, zeros included, and no sign is emitted, so a negative
         // duration prints the same as its positive value.
         sb.append('P');
         sb.append(years);
         sb.append('Y');
         sb.append(months);
         sb.append('M');
         sb.append(days);
         sb.append(messages[0]);
         sb.append(hours);
         sb.append('H');
         sb.append(minutes);
         sb.append('M');
         sb.append(seconds);
         
         // The fraction appears only for non-zero milliseconds and is the plain count, so 7
         // milliseconds prints ".7", which setValue reads back as 7.
         if (this.milliseconds!=0)
         {
            sb.append('.');
            sb.append(milliseconds);
         }
         sb.append('S');
         return sb.toString();
      } catch(IllegalArgumentException e)
      {
         throw e;
      }
   }
}
