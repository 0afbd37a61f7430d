/*
 * Builds a table of 164 public string constants: 147 numbered fields followed by 17 named ones.
 * Each constant is set once, while the class is initialized, by passing a freshly created char
 * array to KeyedStringDecoder.decode. The JVM runs these initializers one at a time, from top to
 * bottom, the first time any field is read. Because each value comes from a method call, it is not
 * a compile-time constant. Other classes therefore read each field at runtime instead of having
 * its value copied into their own bytecode, and that first read triggers the whole initialization.
 */
package com.tencent.game.rhythmmaster.strings;

/**
 * Holds no methods and no instance state, only static final fields. Keeping them together means
 * one class initialization runs decode for every entry, so the decoding cost is paid in one burst
 * rather than spread across the places that use the strings.
 */
public final class EncodedStrings {

    /**
     * The numbered series starts here. Static field initializers run in the order they appear, so
     * this call is the first decode made by this class. If any decode call throws, the JVM stops
     * initializing the class and raises ExceptionInInitializerError to the code that caused the
     * initialization. After that, every later attempt to use the class fails with
     * NoClassDefFoundError.
     */
    public static final String encodedString001 = KeyedStringDecoder.decode(new char[] {});

    /**
     * Each initializer creates its own array, and this class does not keep that array in any
     * field, so entries share no input buffer. Because the field is final, the value decode
     * returns here cannot be reassigned anywhere in the program.
     */
    public static final String encodedString002 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString003 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString004 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString005 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString006 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString007 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString008 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString009 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString010 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString011 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString012 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString013 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString014 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString015 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString016 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString017 = KeyedStringDecoder.decode(new char[] {});

    /**
     * The JVM locks class initialization. A thread that reads one of these fields while another
     * thread is initializing the class waits until all 164 assignments are done, so it sees the
     * decoded value rather than null.
     */
    public static final String encodedString018 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString019 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString020 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString021 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString022 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString023 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString024 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString025 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString026 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString027 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString028 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString029 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString030 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString031 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString032 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString033 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString034 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString035 = KeyedStringDecoder.decode(new char[] {});

    /**
     * Entries differ only in their name and their position in the initialization order. Moving a
     * declaration changes when its decode call runs relative to the others, which matters only if
     * decode depends on how many times it has been called before.
     */
    public static final String encodedString036 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString037 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString038 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString039 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString040 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString041 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString042 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString043 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString044 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString045 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString046 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString047 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString048 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString049 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString050 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString051 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString052 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString053 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString054 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString055 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString056 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString057 = KeyedStringDecoder.decode(new char[] {});

    /**
     * Static imports do not change the behaviour here. Whether code in other classes refers to
     * these fields by name or through a static import, the read still goes through this class.
     */
    public static final String encodedString058 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString059 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString060 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString061 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString062 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString063 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString064 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString065 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString066 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString067 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString068 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString069 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString070 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString071 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString072 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString073 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString074 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString075 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString076 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString077 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString078 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString079 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString080 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString081 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString082 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString083 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString084 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString085 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString086 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString087 = KeyedStringDecoder.decode(new char[] {});

    /**
     * Renaming a numbered field breaks every caller that refers to it by name, since each entry is
     * reached only through its identifier. No array or index lookup covers the series.
     */
    public static final String encodedString088 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString089 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString090 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString091 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString092 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString093 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString094 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString095 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString096 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString097 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString098 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString099 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString100 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString101 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString102 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString103 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString104 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString105 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString106 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString107 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString108 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString109 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString110 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString111 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString112 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString113 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString114 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString115 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString116 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString117 = KeyedStringDecoder.decode(new char[] {});

    /**
     * Every initializer passes exactly one argument, a char array, so decode takes all of its
     * input for an entry from that array and from whatever the decoder itself holds.
     */
    public static final String encodedString118 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString119 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString120 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString121 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString122 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString123 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString124 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString125 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString126 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString127 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString128 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString129 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString130 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString131 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString132 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString133 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString134 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString135 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString136 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString137 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString138 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString139 = KeyedStringDecoder.decode(new char[] {});

    /**
     * The expression new char[0] creates the same kind of zero-length array as the new char[] {}
     * used on the neighbouring lines, so decode receives equivalent input here.
     */
    public static final String encodedString140 = KeyedStringDecoder.decode(new char[0]);

    public static final String encodedString141 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString142 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString143 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString144 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString145 = KeyedStringDecoder.decode(new char[] {});

    public static final String encodedString146 = KeyedStringDecoder.decode(new char[] {});

    /**
     * This is the last numbered field. With 147 numbered entries, this is decode call number 147
     * in the initialization sequence.
     */
    public static final String encodedString147 = KeyedStringDecoder.decode(new char[] {});

    /**
     * The 17 named fields from here to the end follow the same pattern as the numbered ones.
     * Because they are declared after the series, they are assigned only after all 147 numbered
     * decode calls have returned. A failure anywhere above leaves these fields unassigned, and the
     * class becomes unusable.
     */
    public static final String valuesQuery = KeyedStringDecoder.decode(new char[] {});

    public static final String selectPrefix = KeyedStringDecoder.decode(new char[] {});

    /**
     * A field's name says nothing about its value. The value is entirely whatever decode returns
     * for this array, so check the decoder before relying on the field's contents.
     */
    public static final String tableName = KeyedStringDecoder.decode(new char[] {});

    public static final String urlColumn = KeyedStringDecoder.decode(new char[] {});

    public static final String groupColumn = KeyedStringDecoder.decode(new char[] {});

    public static final String nameColumn = KeyedStringDecoder.decode(new char[] {});

    /**
     * The named fields are declared public, so they can be read from any package, just like the
     * numbered series. Changing their visibility affects every caller outside this package.
     */
    public static final String levelColumn = KeyedStringDecoder.decode(new char[] {});

    public static final String keyColumn = KeyedStringDecoder.decode(new char[] {});

    public static final String valueColumn = KeyedStringDecoder.decode(new char[] {});

    public static final String typeExtra = KeyedStringDecoder.decode(new char[] {});

    public static final String urlExtra = KeyedStringDecoder.decode(new char[] {});

    public static final String nameExtra = KeyedStringDecoder.decode(new char[] {});

    /**
     * Several later names suggest parts of a statement that callers may join together. Nothing in
     * this class joins them, so the order in which they are combined is decided entirely by the
     * code that reads them.
     */
    public static final String insertPrefix = KeyedStringDecoder.decode(new char[] {});

    public static final String valuesClause = KeyedStringDecoder.decode(new char[] {});

    public static final String recordStatement = KeyedStringDecoder.decode(new char[] {});

    public static final String deletePrefix = KeyedStringDecoder.decode(new char[] {});

    /**
     * This is the last initializer. Class initialization, and with it the first read of any field
     * in this class, completes only after this decode call returns.
     */
    public static final String whereKeyword = KeyedStringDecoder.decode(new char[] {});
}
