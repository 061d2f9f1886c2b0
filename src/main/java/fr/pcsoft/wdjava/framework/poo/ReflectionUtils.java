/*
 * Reflection helpers that let the runtime reach object members by name. Fields are found
 * case-insensitively across the class hierarchy, public methods taking only WDObjet arguments are
 * invoked, and classes loaded by short or full name are instantiated through their declared
 * constructors. Most failures are not thrown but reported through WDErreurManager, with message
 * keys read from the strings table.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.FrameworkConstants;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

    /**
     * Message keys and name fragments, each built once at class load by prepare then decode; the
     * code reads them by index, so their positions must stay fixed.
     */
    private static final String[] strings = {decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare(""))};

    /**
     * Reads field p2 from p1 as a WDObjet, with p3 applied as a prefix the way findField does. A
     * missing field and a failed read get different messages; a failed read includes the
     * ClassCastException thrown for a field that is not a WDObjet. obj stays null if the report
     * returns.
     */
    public static WDObjet readFieldValue(WDObjet p1, String p2, String p3) {
        WDObjet obj = null;
        Field fl = findField(p1.getClass(), p2, p3);
        if (fl != null) {

            try {
                fl.setAccessible(true);
                obj = (WDObjet) fl.get(p1);
            } catch (Exception e) {
                WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[3],
                        stripFieldPrefix(p2), getObjectTypeName(p1)));
            }
        } else {
            WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[4], getObjectTypeName(p1),
                    stripFieldPrefix(p2)));
        }

        return obj;
    }

    /**
     * Calls public method p2 on p1, matching by name and argument count because every parameter
     * type is taken to be WDObjet. For example, a p3 of length 2 looks for p2(WDObjet, WDObjet),
     * and a null p3 means no arguments. A null or empty p2 returns null with no lookup.
     */
    public static WDObjet invokeMethod(WDObjet p1, String p2, WDObjet[] p3) {

        if (p2 == null || p2.equals("")) {
            return null;
        }

        Class[] paramTypes = null;
        if (p3 != null) {
            paramTypes = new Class[p3.length];
            int i = 0;
            while (i < paramTypes.length) {
                paramTypes[i] = WDObjet.class;
                i = i + 1;
            }
        }

        try {
            Method mt = p1.getClass().getMethod(p2, paramTypes);
            mt.setAccessible(true);
            WDObjet v = (WDObjet) mt.invoke(p1, (Object[]) p3);
            // A void method or a null result becomes a WDVoid named after the method without its
            // strings[10] prefix, so a successful call never yields null.
            if (v == null) {
                return new WDVoid(stripMemberPrefix(p2));
            }

            return v;

        } catch (NoSuchMethodException e) {
            WDErreurManager.throwMessage(WDMSG.formatMessage2(strings[12],
                    getObjectTypeName(p1), stripMemberPrefix(p2)));

        } catch (Exception e) {
            // Other failures go to handleThrowable, including an InvocationTargetException that
            // wraps the callee's own exception.
            WDErreurManager.handleThrowable(e);

        }

        return null;
    }

    /**
     * Uses the declared constructor taking exactly one parameter of type type1, private ones
     * included; reflection exceptions propagate to the caller.
     */
    public static Object instantiate(Class clazz, Class type1, Object p2) throws SecurityException,
            NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException,
            InvocationTargetException {
        Constructor cst = clazz.getDeclaredConstructor(type1);
        cst.setAccessible(true);
        return cst.newInstance(p2);
    }

    /**
     * Puts type1 in front of pc and p2 in front of po. For example, pc = {String.class} with po =
     * {"x"} calls C(type1, String) with (p2, "x"). pc and po must match in length and order, or
     * newInstance throws IllegalArgumentException.
     */
    public static Object instantiateWithArgs(Class clazz, Class type1, Object p2, Class[] pc, Object[] po)
            throws SecurityException,
            NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException,
            InvocationTargetException {
        int nb = pc.length + 1;
        Class[] types = new Class[nb];
        types[0] = type1;
        System.arraycopy(pc, 0, types, 1, pc.length);
        Constructor cst = clazz.getDeclaredConstructor(types);
        cst.setAccessible(true);
        Object[] params = new Object[po.length + 1];
        params[0] = p2;
        System.arraycopy(po, 0, params, 1, po.length);
        return cst.newInstance(params);
    }

    /**
     * Keeps the text after the last dot, so a.b.Outer$Inner gives Outer$Inner; a name without a
     * dot is returned whole.
     */
    public static String getSimpleClassName(Class clazz) {
        String sClass = clazz.getName();

        int pos = sClass.lastIndexOf('.');
        if (pos >= 0) {
            try {
                sClass = sClass.substring(pos + 1);
            } catch (SecurityException e) {
                throw e;
            }
        }

        return sClass;
    }

    public static String getObjectTypeName(Object p1) {
        if (p1 != null) {
            return getTypeName(p1.getClass());
        }

        return "";
    }

    /**
     * Removes one leading strings[10], matched case-sensitively; p1 must not be null.
     */
    public static String stripMemberPrefix(String p1) {
        if (p1.startsWith(strings[10])) {
            return p1.substring(strings[10].length(), p1.length());
        }

        return p1;
    }

    /**
     * p2 true takes the first declared constructor, p2 false the no-argument one. Only a missing
     * no-argument constructor is reported here, through strings[5].
     */
    public static Constructor<ObjetPOO> findConstructor(String p1, boolean p2) {
        Constructor<ObjetPOO> r1 = null;
        try {
            if (p2) {
                r1 = getFirstConstructor(p1);
            } else {
                r1 = getDefaultConstructor(p1);
            }
        } catch (NoSuchMethodException e) {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(strings[5]));
        }

        return r1;
    }

    /**
     * Normalises the name with ValueConverter.toIdentifier, then returns the first field of p1 or
     * of any superclass whose name matches ignoring case, made accessible. When no prefix is
     * given, a miss is retried once with PREFIX_MWD. That retry has a non-empty prefix, so it
     * cannot recurse again.
     */
    public static final Field findField(Class p1, String p2, String p3) {
        try {
            if (!ByteUtils.isEmpty(p3) && !p2.startsWith(p3)) {
                p2 = p3 + p2;
            }

            p2 = ValueConverter.toIdentifier(p2, false);

            Field[] fds = getAllFields(p1, true);

            if (fds != null) {
                int i = 0;

                // getAllFields lists ancestors first, so an ancestor's field wins over a subclass
                // field whose name differs only in case.
                while (i < fds.length) {
                    Field fd = fds[i];
                    try {
                        if (fd.getName().equalsIgnoreCase(p2)) {
                            fd.setAccessible(true);
                            return fd;
                        }
                        i = i + 1;
                    } catch (SecurityException e) {
                        throw e;
                    }
                }
            }

            // Membres des classes générées : préfixe "mWD_" (quand l'appelant ne donne pas de préfixe).
            if (ByteUtils.isEmpty(p3) && !p2.regionMatches(true, 0, FrameworkConstants.PREFIX_MWD, 0, FrameworkConstants.PREFIX_MWD.length())) {
                return findField(p1, p2, FrameworkConstants.PREFIX_MWD);
            }
            return null;
        } catch (SecurityException e) {
            throw e;
        }
    }

    /**
     * When p2 is true and the superclass is not named strings[2], this delegates to findField and
     * returns its result, even null. Otherwise only the fields declared on clazz are searched, by
     * exact case-sensitive name; a miss is logged and returns null.
     */
    public static final Field findDeclaredField(Class clazz, String p1, boolean p2) {
        Field fd = null;

        if (p2) {
            try {
                Class scl = clazz.getSuperclass();
                if (scl != null && !scl.getSimpleName().equals(strings[2])) {
                    fd = findField(clazz, p1, "");
                    return fd;
                }
            } catch (Exception e) {
                throw e;
            }
        }

        try {
            fd = clazz.getDeclaredField(p1);
            fd.setAccessible(true);
        } catch (Exception e) {
            DebugLog.logError(strings[0] + p1 + strings[1], e);
        }

        return fd;

    }

    /**
     * With p2 true, each superclass's fields are recursively placed before the class's own. For C
     * extends B the order is B's fields, then C's. With p2 false only clazz's declared fields come
     * back.
     */
    public static Field[] getAllFields(Class clazz, boolean p2) {
        Field[] declaredFields = clazz.getDeclaredFields();
        Field[] fields = declaredFields;

        if (p2) {
            Class scl = clazz.getSuperclass();
            if (scl != null) {
                // récupération de la liste des champs de la superclasse
                Field[] sfd = getAllFields(scl, p2);
                int nb = sfd.length;
                // s'il y a bien des champs
                if (sfd != null && nb > 0) {
                    // création d'une collection contenant tout
                    fields = new Field[declaredFields.length + nb];
                    // copie des champs de la superclasse
                    System.arraycopy(sfd, 0, fields, 0, nb);
                    // copie des champs de la classe de base
                    System.arraycopy(declaredFields, 0, fields, nb, declaredFields.length);
                }
            }
        }

        return fields;
    }

    public static String getTypeName(Class p1) {
        return stripClassPrefix(getSimpleClassName(p1));
    }

    /**
     * Null becomes an empty string; otherwise one leading strings[15] is removed.
     */
    public static String stripClassPrefix(String p1) {
        if (p1 != null) {
            if (p1.startsWith(strings[15])) {
                p1 = p1.substring(strings[15].length(), p1.length());
            }
        } else {
            p1 = "";
        }

        return p1;
    }

    /**
     * Removes one leading strings[11]; readFieldValue applies it to field names in its messages.
     */
    public static String stripFieldPrefix(String p1) {
        if (p1.startsWith(strings[11])) {
            return p1.substring(strings[11].length(), p1.length());
        }

        return p1;
    }

    /**
     * An unknown class is reported through strings[9] and returns null. A missing no-argument
     * constructor instead throws NoSuchMethodException, which findConstructor catches.
     */
    public static Constructor getDefaultConstructor(String p1) throws NoSuchMethodException {
        Class clazz = null;
        try {
            clazz = loadClass(p1);
        } catch (ClassNotFoundException e) {
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(strings[9], p1));
            return null;
        }
        Constructor<ObjetPOO> ctr = clazz.getDeclaredConstructor(new Class[]{});
        ctr.setAccessible(true);
        return ctr;
    }

    /**
     * Only the name strings[8], matched ignoring case, maps to the class strings[7]. Any other
     * name, or a load failure (which is logged), returns null so that loadClass falls back to
     * Class.forName.
     */
    public static final Class resolveClass(String p1) {
        try {
            Class c = null;

            if (p1.equalsIgnoreCase(strings[8])) {
                try {
                    c = Class.forName(strings[7]);
                } catch (ClassNotFoundException e) {
                    DebugLog.logError(strings[6], e);
                }
            }

            return c;
        } catch (SecurityException e) {
            throw e;
        }
    }

    /**
     * Names containing a dot go to Class.forName as fully qualified names; ClassNotFoundException
     * propagates to the caller.
     */
    public static Class loadClass(String p1) throws ClassNotFoundException {
        Class c = resolveClass(p1);
        if (c == null) {
            try {
                int nPos = p1.indexOf('.');
                if (nPos < 0) {
                    // nom court : la classe est cherchée sous le package racine du projet
                    c = Class.forName(WDProjet.getInstance().getPackageRacine() + strings[13] + p1);
                } else {
                    c = Class.forName(p1);
                }
            } catch (ClassNotFoundException e) {
                throw e;
            }
        }
        return c;
    }

    /**
     * Returns the first entry of getDeclaredConstructors, which the reflection API lists in no
     * defined order. An unknown class is reported through strings[9] and a class with no declared
     * constructors through strings[14]; both cases return null.
     */
    public static Constructor getFirstConstructor(String p1) throws NoSuchMethodException {
        Class clazz = null;
        try {
            clazz = loadClass(p1);
        } catch (ClassNotFoundException e) {
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(strings[9], p1));
            return null;
        }
        Constructor[] constructors = clazz.getDeclaredConstructors();
        Constructor c = null;
        if (constructors.length > 0) {
            c = constructors[0];
            c.setAccessible(true);
        } else {
            WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(strings[14]));
        }
        return c;
    }

    /**
     * XORs each character in place with a key value picked by its index modulo 5, then interns the
     * result.
     */
    private static String decode(char[] strTab) {
        final int length = strTab.length;
        for (int i = 0; length > i; i++) {
            final char c = strTab[i];
            strTab[i] = (char) (c ^ (char) (i % 5 == 0 ? 92
                    : i % 5 == 1 ? 65
                    : i % 5 == 2 ? 4
                    : i % 5 == 3 ? 36
                    : 98));
        }

        return (new String(strTab)).intern();
    }

    /**
     * A one-character input is XORed with 98 before decode applies its own key.
     */
    private static char[] prepare(String p1) {
        char[] c = p1.toCharArray();
        if (c.length == 1) {
            c[0] = (char) (c[0] ^ 98);
        }
        return c;
    }

}
