/*
 * Publishes 170 public static final strings, each produced by passing a char array literal to
 * StringDecoder.decode while the class is being initialized. There are no methods and no field
 * reads another, so the only flow is the JVM running the initializers top to bottom the first time
 * any field is touched. From then on every field is a plain shared reference that callers read
 * directly. The first such read pays for all 170 decode calls at once.
 */
package com.tencent.game.rhythmmaster.strings2;

import com.tencent.game.rhythmmaster.text.StringDecoder;

/**
 * 存储加密后的字符串常量，类加载时解密
 */
public final class StringConstants {

    /**
     * Static initializers run in textual order, so this is the first decode call and the one for
     * QUEUE_NAME_PREFIX is the last. Each call takes only its own array literal, so reordering or
     * inserting fields changes nothing but the sequence of calls. A fresh array is built for every
     * initializer and this class keeps no reference to it afterwards.
     */
    public static final String decodedString001 = StringDecoder.decode(new char[]{});

    /**
     * The value comes from a method call rather than a literal, so the field is not a compile-time
     * constant. The compiler does not copy it into referencing classes, so recompiling only this
     * class updates every user. For the same reason it cannot be used as a switch case label or as
     * an annotation element value.
     */
    public static final String decodedString002 = StringDecoder.decode(new char[]{});

    /**
     * If any decode call throws, initialization of the whole class fails with
     * ExceptionInInitializerError. Every later access to any field then gets NoClassDefFoundError,
     * including fields whose decode had already succeeded, so one failing array makes all 170
     * strings unavailable.
     */
    public static final String decodedString003 = StringDecoder.decode(new char[]{});

    /**
     * The JVM holds the class initialization lock while these initializers run. A second thread
     * that reads a field during first use blocks until all 170 are assigned and then sees each
     * final value, so readers need no synchronization of their own.
     */
    public static final String decodedString004 = StringDecoder.decode(new char[]{});

    public static final String decodedString005 = StringDecoder.decode(new char[]{});

    public static final String decodedString006 = StringDecoder.decode(new char[]{});

    public static final String decodedString007 = StringDecoder.decode(new char[]{});

    public static final String decodedString008 = StringDecoder.decode(new char[]{});

    public static final String decodedString009 = StringDecoder.decode(new char[]{});

    public static final String decodedString010 = StringDecoder.decode(new char[]{});

    public static final String decodedString011 = StringDecoder.decode(new char[]{});

    public static final String decodedString012 = StringDecoder.decode(new char[]{});

    public static final String decodedString013 = StringDecoder.decode(new char[]{});

    public static final String decodedString014 = StringDecoder.decode(new char[]{});

    public static final String decodedString015 = StringDecoder.decode(new char[]{});

    public static final String decodedString016 = StringDecoder.decode(new char[]{});

    public static final String decodedString017 = StringDecoder.decode(new char[]{});

    public static final String decodedString018 = StringDecoder.decode(new char[]{});

    public static final String decodedString019 = StringDecoder.decode(new char[]{});

    public static final String decodedString020 = StringDecoder.decode(new char[]{});

    public static final String decodedString021 = StringDecoder.decode(new char[]{});

    public static final String decodedString022 = StringDecoder.decode(new char[]{});

    public static final String decodedString023 = StringDecoder.decode(new char[]{});

    public static final String decodedString024 = StringDecoder.decode(new char[]{});

    public static final String decodedString025 = StringDecoder.decode(new char[]{});

    public static final String decodedString026 = StringDecoder.decode(new char[]{});

    public static final String decodedString027 = StringDecoder.decode(new char[]{});

    public static final String decodedString028 = StringDecoder.decode(new char[]{});

    public static final String decodedString029 = StringDecoder.decode(new char[]{});

    public static final String decodedString030 = StringDecoder.decode(new char[]{});

    public static final String decodedString031 = StringDecoder.decode(new char[]{});

    public static final String decodedString032 = StringDecoder.decode(new char[]{});

    public static final String decodedString033 = StringDecoder.decode(new char[]{});

    public static final String decodedString034 = StringDecoder.decode(new char[]{});

    public static final String decodedString035 = StringDecoder.decode(new char[]{});

    public static final String decodedString036 = StringDecoder.decode(new char[]{});

    public static final String decodedString037 = StringDecoder.decode(new char[]{});

    public static final String decodedString038 = StringDecoder.decode(new char[]{});

    public static final String decodedString039 = StringDecoder.decode(new char[]{});

    public static final String decodedString040 = StringDecoder.decode(new char[]{});

    public static final String decodedString041 = StringDecoder.decode(new char[]{});

    public static final String decodedString042 = StringDecoder.decode(new char[]{});

    public static final String decodedString043 = StringDecoder.decode(new char[]{});

    public static final String decodedString044 = StringDecoder.decode(new char[]{});

    public static final String decodedString045 = StringDecoder.decode(new char[]{});

    public static final String decodedString046 = StringDecoder.decode(new char[]{});

    public static final String decodedString047 = StringDecoder.decode(new char[]{});

    public static final String decodedString048 = StringDecoder.decode(new char[]{});

    public static final String decodedString049 = StringDecoder.decode(new char[]{});

    public static final String decodedString050 = StringDecoder.decode(new char[]{});

    public static final String decodedString051 = StringDecoder.decode(new char[]{});

    public static final String decodedString052 = StringDecoder.decode(new char[]{});

    public static final String decodedString053 = StringDecoder.decode(new char[]{});

    public static final String decodedString054 = StringDecoder.decode(new char[]{});

    public static final String decodedString055 = StringDecoder.decode(new char[]{});

    public static final String decodedString056 = StringDecoder.decode(new char[]{});

    public static final String decodedString057 = StringDecoder.decode(new char[]{});

    public static final String decodedString058 = StringDecoder.decode(new char[]{});

    public static final String decodedString059 = StringDecoder.decode(new char[]{});

    public static final String decodedString060 = StringDecoder.decode(new char[]{});

    public static final String decodedString061 = StringDecoder.decode(new char[]{});

    public static final String decodedString062 = StringDecoder.decode(new char[]{});

    public static final String decodedString063 = StringDecoder.decode(new char[]{});

    public static final String decodedString064 = StringDecoder.decode(new char[]{});

    public static final String decodedString065 = StringDecoder.decode(new char[]{});

    public static final String decodedString066 = StringDecoder.decode(new char[]{});

    public static final String decodedString067 = StringDecoder.decode(new char[]{});

    public static final String decodedString068 = StringDecoder.decode(new char[]{});

    public static final String decodedString069 = StringDecoder.decode(new char[]{});

    public static final String decodedString070 = StringDecoder.decode(new char[]{});

    public static final String decodedString071 = StringDecoder.decode(new char[]{});

    public static final String decodedString072 = StringDecoder.decode(new char[]{});

    public static final String decodedString073 = StringDecoder.decode(new char[]{});

    public static final String decodedString074 = StringDecoder.decode(new char[]{});

    public static final String decodedString075 = StringDecoder.decode(new char[]{});

    public static final String decodedString076 = StringDecoder.decode(new char[]{});

    public static final String decodedString077 = StringDecoder.decode(new char[]{});

    public static final String decodedString078 = StringDecoder.decode(new char[]{});

    public static final String decodedString079 = StringDecoder.decode(new char[]{});

    public static final String decodedString080 = StringDecoder.decode(new char[]{});

    public static final String decodedString081 = StringDecoder.decode(new char[]{});

    public static final String decodedString082 = StringDecoder.decode(new char[]{});

    public static final String decodedString083 = StringDecoder.decode(new char[]{});

    public static final String decodedString084 = StringDecoder.decode(new char[]{});

    public static final String decodedString085 = StringDecoder.decode(new char[]{});

    public static final String decodedString086 = StringDecoder.decode(new char[]{});

    public static final String decodedString087 = StringDecoder.decode(new char[]{});

    public static final String decodedString088 = StringDecoder.decode(new char[]{});

    public static final String decodedString089 = StringDecoder.decode(new char[]{});

    public static final String decodedString090 = StringDecoder.decode(new char[]{});

    public static final String decodedString091 = StringDecoder.decode(new char[]{});

    public static final String decodedString092 = StringDecoder.decode(new char[]{});

    public static final String decodedString093 = StringDecoder.decode(new char[]{});

    public static final String decodedString094 = StringDecoder.decode(new char[]{});

    public static final String decodedString095 = StringDecoder.decode(new char[]{});

    public static final String decodedString096 = StringDecoder.decode(new char[]{});

    public static final String decodedString097 = StringDecoder.decode(new char[]{});

    public static final String decodedString098 = StringDecoder.decode(new char[]{});

    public static final String decodedString099 = StringDecoder.decode(new char[]{});

    /**
     * Being final, none of these fields can be reassigned after initialization, and the String
     * objects they refer to cannot be modified, so the values are fixed once the initializer for
     * each field has returned.
     */
    public static final String decodedString100 = StringDecoder.decode(new char[]{});

    public static final String decodedString101 = StringDecoder.decode(new char[]{});

    public static final String decodedString102 = StringDecoder.decode(new char[]{});

    public static final String decodedString103 = StringDecoder.decode(new char[]{});

    public static final String decodedString104 = StringDecoder.decode(new char[]{});

    public static final String decodedString105 = StringDecoder.decode(new char[]{});

    public static final String decodedString106 = StringDecoder.decode(new char[]{});

    public static final String decodedString107 = StringDecoder.decode(new char[]{});

    public static final String decodedString108 = StringDecoder.decode(new char[]{});

    public static final String decodedString109 = StringDecoder.decode(new char[]{});

    public static final String decodedString110 = StringDecoder.decode(new char[]{});

    public static final String decodedString111 = StringDecoder.decode(new char[]{});

    public static final String decodedString112 = StringDecoder.decode(new char[]{});

    public static final String decodedString113 = StringDecoder.decode(new char[]{});

    public static final String decodedString114 = StringDecoder.decode(new char[]{});

    public static final String decodedString115 = StringDecoder.decode(new char[]{});

    public static final String decodedString116 = StringDecoder.decode(new char[]{});

    public static final String decodedString117 = StringDecoder.decode(new char[]{});

    public static final String decodedString118 = StringDecoder.decode(new char[]{});

    public static final String decodedString119 = StringDecoder.decode(new char[]{});

    public static final String decodedString120 = StringDecoder.decode(new char[]{});

    public static final String decodedString121 = StringDecoder.decode(new char[]{});

    public static final String decodedString122 = StringDecoder.decode(new char[]{});

    public static final String decodedString123 = StringDecoder.decode(new char[]{});

    public static final String decodedString124 = StringDecoder.decode(new char[]{});

    public static final String decodedString125 = StringDecoder.decode(new char[]{});

    public static final String decodedString126 = StringDecoder.decode(new char[]{});

    public static final String decodedString127 = StringDecoder.decode(new char[]{});

    public static final String decodedString128 = StringDecoder.decode(new char[]{});

    public static final String decodedString129 = StringDecoder.decode(new char[]{});

    public static final String decodedString130 = StringDecoder.decode(new char[]{});

    public static final String decodedString131 = StringDecoder.decode(new char[]{});

    public static final String decodedString132 = StringDecoder.decode(new char[]{});

    public static final String decodedString133 = StringDecoder.decode(new char[]{});

    public static final String decodedString134 = StringDecoder.decode(new char[]{});

    public static final String decodedString135 = StringDecoder.decode(new char[]{});

    public static final String decodedString136 = StringDecoder.decode(new char[]{});

    public static final String decodedString137 = StringDecoder.decode(new char[]{});

    public static final String decodedString138 = StringDecoder.decode(new char[]{});

    public static final String decodedString139 = StringDecoder.decode(new char[]{});

    public static final String decodedString140 = StringDecoder.decode(new char[]{});

    public static final String decodedString141 = StringDecoder.decode(new char[]{});

    public static final String decodedString142 = StringDecoder.decode(new char[]{});

    public static final String decodedString143 = StringDecoder.decode(new char[]{});

    public static final String decodedString144 = StringDecoder.decode(new char[]{});

    public static final String decodedString145 = StringDecoder.decode(new char[]{});

    public static final String decodedString146 = StringDecoder.decode(new char[]{});

    public static final String decodedString147 = StringDecoder.decode(new char[]{});

    public static final String decodedString148 = StringDecoder.decode(new char[]{});

    public static final String decodedString149 = StringDecoder.decode(new char[]{});

    public static final String decodedString150 = StringDecoder.decode(new char[]{});

    public static final String decodedString151 = StringDecoder.decode(new char[]{});

    public static final String decodedString152 = StringDecoder.decode(new char[]{});

    public static final String decodedString153 = StringDecoder.decode(new char[]{});

    public static final String decodedString154 = StringDecoder.decode(new char[]{});

    public static final String decodedString155 = StringDecoder.decode(new char[]{});

    public static final String decodedString156 = StringDecoder.decode(new char[]{});

    public static final String decodedString157 = StringDecoder.decode(new char[]{});

    public static final String decodedString158 = StringDecoder.decode(new char[]{});

    public static final String decodedString159 = StringDecoder.decode(new char[]{});

    /**
     * The numbered series ends here at 160. Nothing in this class ties a number to a use; only the
     * referencing code does. Renumbering or removing a field therefore means updating every caller
     * that names it, and the compiler will flag each one because the references are resolved by
     * name.
     */
    public static final String decodedString160 = StringDecoder.decode(new char[]{});

    /**
     * From here on the fields have descriptive names instead of numbers, but they are set up
     * exactly the same way and nothing checks the decoded result. Any rule about their content has
     * to be enforced by the code that reads them.
     */
    public static final String PROXY_SCHEME = StringDecoder.decode(new char[]{});

    /**
     * The four fields ending in FIRST to FOURTH are separate constants rather than an array or
     * list. A caller that wants to treat them as a set must name all four itself, and adding a
     * fifth means changing each of those callers as well.
     */
    public static final String PROXY_APN_FIRST = StringDecoder.decode(new char[]{});

    public static final String PROXY_APN_SECOND = StringDecoder.decode(new char[]{});

    public static final String PROXY_APN_THIRD = StringDecoder.decode(new char[]{});

    public static final String PROXY_APN_FOURTH = StringDecoder.decode(new char[]{});

    public static final String PROXY_HOST = StringDecoder.decode(new char[]{});

    /**
     * The ALT_ pair matches PROXY_APN_FIRST and PROXY_HOST only in how the names are formed.
     * Nothing in this class links the two pairs or chooses between them.
     */
    public static final String ALT_PROXY_APN = StringDecoder.decode(new char[]{});

    public static final String ALT_PROXY_HOST = StringDecoder.decode(new char[]{});

    /**
     * Reading this field alone still runs all 170 decode calls, because accessing any static field
     * initializes the whole class, not just that one field.
     */
    public static final String URL_CHARSET = StringDecoder.decode(new char[]{});

    /**
     * This is the last initializer. Once it returns, class initialization is complete, and the
     * values stay fixed for as long as the class loader that loaded StringConstants keeps the
     * class.
     */
    public static final String QUEUE_NAME_PREFIX = StringDecoder.decode(new char[]{});
}
