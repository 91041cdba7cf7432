package org.chromium.components.variations;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.List;

/**
 * Holder for the Study message types. It only groups them and holds no state.
 */
public final class StudyOuterClass {

    /**
     * Read-only view of a Study. Each hasX pairs with its getter because a getter alone cannot
     * tell unset from a stored default.
     */
    public interface StudyOrBuilder extends MessageLiteOrBuilder {
        Study.ActivationType getActivationType();

        Study.Consistency getConsistency();

        String getDefaultExperimentName();

        ByteString getDefaultExperimentNameBytes();

        /**
         * The index must be within 0 to getExperimentCount() - 1.
         */
        Study.Experiment getExperiment(int p0);

        int getExperimentCount();

        List<Study.Experiment> getExperimentList();

        /**
         * Returns 0 both when the expiry date is unset and when it is stored as 0. Use
         * hasExpiryDate to tell them apart.
         */
        long getExpiryDate();

        Study.Filter getFilter();

        LayerOuterClass.LayerMemberReference getLayer();

        String getName();

        ByteString getNameBytes();

        /**
         * Returns 0 when no seed is stored. hasRandomizationSeed distinguishes a real 0 seed.
         */
        int getRandomizationSeed();

        boolean hasActivationType();

        boolean hasConsistency();

        boolean hasDefaultExperimentName();

        boolean hasExpiryDate();

        boolean hasFilter();

        boolean hasLayer();

        boolean hasName();

        boolean hasRandomizationSeed();
    }

    /**
     * Singular-field presence for Study is tracked in its own bitField0_, separate from the nested
     * Filter's bits.
     */
    public static final class Study extends GeneratedMessageLite<Study, Study.Builder> implements StudyOrBuilder {
        private static final Study DEFAULT_INSTANCE = new Study();
        private int bitField0_;

        /**
         * Repeated-field setters are split into include and exclude lists for locale, form factor,
         * hardware class, country, CPU architecture and Google group. Each pair is stored and
         * cleared independently.
         */
        public static final class Filter extends GeneratedMessageLite<Filter, Filter.Builder> implements FilterOrBuilder {

            private static final Filter DEFAULT_INSTANCE = new Filter();

            /**
             * Presence bits for the singular fields: bit 0 start date, 1 end date, 2 min version,
             * 3 max version, 4 min OS version, 5 max OS version, 6 low-end device, 7 enterprise, 8
             * policy restriction. Repeated fields have no bit; an empty list means absent.
             */
            private int bitField0_;

            private long endDate_;

            private boolean isEnterprise_;

            private boolean isLowEndDevice_;

            private int policyRestriction_;

            private long startDate_;

            /**
             * String fields are never null. An unset value reads as "", so presence must be
             * checked through bitField0_, not by comparing with "".
             */
            private String minVersion_ = "";

            private String maxVersion_ = "";

            private String minOsVersion_ = "";

            private String maxOsVersion_ = "";

            /**
             * Channel, platform, form factor and CPU architecture lists store enum wire numbers as
             * ints.
             */
            private Internal.IntList channel_ = emptyIntList();

            private Internal.IntList platform_ = emptyIntList();

            private Internal.ProtobufList<String> locale_ = emptyProtobufList();

            private Internal.ProtobufList<String> excludeLocale_ = emptyProtobufList();

            private Internal.IntList formFactor_ = emptyIntList();

            private Internal.IntList excludeFormFactor_ = emptyIntList();

            private Internal.ProtobufList<String> hardwareClass_ = emptyProtobufList();

            private Internal.ProtobufList<String> excludeHardwareClass_ = emptyProtobufList();

            private Internal.ProtobufList<String> country_ = emptyProtobufList();

            private Internal.ProtobufList<String> excludeCountry_ = emptyProtobufList();

            private Internal.IntList cpuArchitecture_ = emptyIntList();

            private Internal.IntList excludeCpuArchitecture_ = emptyIntList();

            /**
             * Google group lists hold raw long identifiers with no enum mapping.
             */
            private Internal.LongList googleGroup_ = emptyLongList();

            private Internal.LongList excludeGoogleGroup_ = emptyLongList();

            /**
             * The default instance serves as the parsing prototype. Malformed input surfaces as an
             * IOException, and absent fields keep the initial values set below.
             */
            public static Filter parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * Private, so instances come only from parsing, the builder, or DEFAULT_INSTANCE.
             * Field initializers give empty strings and empty lists rather than nulls.
             */
            private Filter() {}

            public static Filter getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            // Static wrappers around the private mutators.

            public static void accessAddExcludeGoogleGroup(Filter filter, long value) {
                // These wrappers are the only route from outside the class to the private
                // mutators. They add no checks of their own, so each wrapper inherits the null and
                // type rules of the method it calls.
                filter.addExcludeGoogleGroup(value);
            }

            public static void accessSetMaxOsVersionBytes(Filter filter, ByteString value) {
                filter.setMaxOsVersionBytes(value);
            }

            public static void accessAddExcludeHardwareClass(Filter filter, String value) {
                filter.addExcludeHardwareClass(value);
            }

            public static void accessSetMaxVersion(Filter filter, String value) {
                filter.setMaxVersion(value);
            }

            public static void accessAddExcludeHardwareClassBytes(Filter filter, ByteString value) {
                filter.addExcludeHardwareClassBytes(value);
            }

            public static void accessSetMaxVersionBytes(Filter filter, ByteString value) {
                filter.setMaxVersionBytes(value);
            }

            public static void accessAddExcludeLocale(Filter filter, String value) {
                filter.addExcludeLocale(value);
            }

            public static void accessSetMinOsVersion(Filter filter, String value) {
                filter.setMinOsVersion(value);
            }

            public static void accessAddExcludeLocaleBytes(Filter filter, ByteString value) {
                filter.addExcludeLocaleBytes(value);
            }

            public static void accessSetMinOsVersionBytes(Filter filter, ByteString value) {
                filter.setMinOsVersionBytes(value);
            }

            public static void accessAddFormFactor(Filter filter, FormFactor value) {
                filter.addFormFactor(value);
            }

            public static void accessSetMinVersion(Filter filter, String value) {
                filter.setMinVersion(value);
            }

            public static void accessAddGoogleGroup(Filter filter, long value) {
                filter.addGoogleGroup(value);
            }

            public static void accessSetMinVersionBytes(Filter filter, ByteString value) {
                filter.setMinVersionBytes(value);
            }

            public static void accessAddHardwareClass(Filter filter, String value) {
                filter.addHardwareClass(value);
            }

            public static void accessSetPlatform(Filter filter, int index, Platform value) {
                filter.setPlatform(index, value);
            }

            public static void accessAddHardwareClassBytes(Filter filter, ByteString value) {
                filter.addHardwareClassBytes(value);
            }

            public static void accessSetPolicyRestriction(Filter filter, PolicyRestriction value) {
                filter.setPolicyRestriction(value);
            }

            public static void accessAddLocale(Filter filter, String value) {
                filter.addLocale(value);
            }

            public static void accessSetStartDate(Filter filter, long value) {
                filter.setStartDate(value);
            }

            public static void accessAddLocaleBytes(Filter filter, ByteString value) {
                filter.addLocaleBytes(value);
            }

            /**
             * Returns the one shared instance that every clear*Version call reads from. Passing it
             * to the access* mutators would change the defaults seen everywhere.
             */
            public static Filter accessDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static void accessAddPlatform(Filter filter, Platform value) {
                filter.addPlatform(value);
            }

            public static void accessClearChannel(Filter filter) {
                filter.clearChannel();
            }

            public static void accessClearCountry(Filter filter) {
                filter.clearCountry();
            }

            public static void accessClearCpuArchitecture(Filter filter) {
                filter.clearCpuArchitecture();
            }

            public static void accessClearEndDate(Filter filter) {
                filter.clearEndDate();
            }

            public static void accessClearExcludeCountry(Filter filter) {
                filter.clearExcludeCountry();
            }

            public static void accessClearExcludeCpuArchitecture(Filter filter) {
                filter.clearExcludeCpuArchitecture();
            }

            public static void accessClearExcludeFormFactor(Filter filter) {
                filter.clearExcludeFormFactor();
            }

            public static void accessClearExcludeGoogleGroup(Filter filter) {
                filter.clearExcludeGoogleGroup();
            }

            public static void accessClearExcludeHardwareClass(Filter filter) {
                filter.clearExcludeHardwareClass();
            }

            public static void accessClearExcludeLocale(Filter filter) {
                filter.clearExcludeLocale();
            }

            public static void accessClearFormFactor(Filter filter) {
                filter.clearFormFactor();
            }

            public static void accessClearGoogleGroup(Filter filter) {
                filter.clearGoogleGroup();
            }

            public static void accessClearHardwareClass(Filter filter) {
                filter.clearHardwareClass();
            }

            public static void accessClearIsEnterprise(Filter filter) {
                filter.clearIsEnterprise();
            }

            public static void accessClearIsLowEndDevice(Filter filter) {
                filter.clearIsLowEndDevice();
            }

            public static void accessClearLocale(Filter filter) {
                filter.clearLocale();
            }

            public static void accessClearMaxOsVersion(Filter filter) {
                filter.clearMaxOsVersion();
            }

            public static void accessClearMaxVersion(Filter filter) {
                filter.clearMaxVersion();
            }

            /**
             * The Iterable is raw, so element type is not checked at compile time. Callers must
             * pass the element type the private adder iterates over, Channel here, or iteration
             * throws ClassCastException.
             */
            public static void accessAddAllChannel(Filter filter, Iterable iterable) {
                filter.addAllChannel(iterable);
            }

            public static void accessClearMinOsVersion(Filter filter) {
                filter.clearMinOsVersion();
            }

            public static void accessAddAllCountry(Filter filter, Iterable iterable) {
                filter.addAllCountry(iterable);
            }

            public static void accessClearMinVersion(Filter filter) {
                filter.clearMinVersion();
            }

            public static void accessAddAllCpuArchitecture(Filter filter, Iterable iterable) {
                filter.addAllCpuArchitecture(iterable);
            }

            public static void accessClearPlatform(Filter filter) {
                filter.clearPlatform();
            }

            public static void accessAddAllExcludeCountry(Filter filter, Iterable iterable) {
                filter.addAllExcludeCountry(iterable);
            }

            public static void accessClearPolicyRestriction(Filter filter) {
                filter.clearPolicyRestriction();
            }

            public static void accessAddAllExcludeCpuArchitecture(Filter filter, Iterable iterable) {
                filter.addAllExcludeCpuArchitecture(iterable);
            }

            public static void accessClearStartDate(Filter filter) {
                filter.clearStartDate();
            }

            public static void accessAddAllExcludeFormFactor(Filter filter, Iterable iterable) {
                filter.addAllExcludeFormFactor(iterable);
            }

            public static void accessSetChannel(Filter filter, int index, Channel value) {
                filter.setChannel(index, value);
            }

            public static void accessAddAllExcludeGoogleGroup(Filter filter, Iterable iterable) {
                filter.addAllExcludeGoogleGroup(iterable);
            }

            public static void accessSetCountry(Filter filter, int index, String value) {
                filter.setCountry(index, value);
            }

            public static void accessAddAllExcludeHardwareClass(Filter filter, Iterable iterable) {
                filter.addAllExcludeHardwareClass(iterable);
            }

            public static void accessSetCpuArchitecture(Filter filter, int index, CpuArchitecture value) {
                filter.setCpuArchitecture(index, value);
            }

            public static void accessAddAllExcludeLocale(Filter filter, Iterable iterable) {
                filter.addAllExcludeLocale(iterable);
            }

            public static void accessSetEndDate(Filter filter, long value) {
                filter.setEndDate(value);
            }

            private void clearStartDate() {
                // The mask -2 is ~1, so this clears bit 0, the start-date presence bit, and leaves
                // every other bit alone. For example, bitField0_ = 0b101 becomes 0b100.
                bitField0_ &= -2;
                startDate_ = 0;
            }

            private void clearEndDate() {
                // -3 is ~2, which clears bit 1 (end date). Resetting the value alone would leave
                // hasEndDate-style checks reporting a set field holding 0.
                bitField0_ &= -3;
                endDate_ = 0;
            }

            private void clearMinVersion() {
                // -5 is ~4, which clears bit 2 (min version).
                bitField0_ &= -5;
                // Resets to whatever the shared default instance holds, "" from the field
                // initializer. That holds only as long as the default instance is never mutated.
                minVersion_ = getDefaultInstance().getMinVersion();
            }

            private void clearMaxVersion() {
                // -9 is ~8, which clears bit 3 (max version).
                bitField0_ &= -9;
                maxVersion_ = getDefaultInstance().getMaxVersion();
            }

            private void clearMinOsVersion() {
                // -17 is ~16, which clears bit 4 (min OS version).
                bitField0_ &= -17;
                minOsVersion_ = getDefaultInstance().getMinOsVersion();
            }

            private void clearMaxOsVersion() {
                // -33 is ~32, which clears bit 5 (max OS version).
                bitField0_ &= -33;
                maxOsVersion_ = getDefaultInstance().getMaxOsVersion();
            }

            /**
             * Repeated fields have no presence bit. Clearing replaces the reference with the empty
             * list instead of emptying in place, so a list this message shared with another stays
             * intact.
             */
            private void clearChannel() {
                channel_ = emptyIntList();
            }

            private void clearPlatform() {
                platform_ = emptyIntList();
            }

            private void clearLocale() {
                locale_ = emptyProtobufList();
            }

            private void clearExcludeLocale() {
                excludeLocale_ = emptyProtobufList();
            }

            private void clearFormFactor() {
                formFactor_ = emptyIntList();
            }

            private void clearExcludeFormFactor() {
                excludeFormFactor_ = emptyIntList();
            }

            private void clearHardwareClass() {
                hardwareClass_ = emptyProtobufList();
            }

            private void clearExcludeHardwareClass() {
                excludeHardwareClass_ = emptyProtobufList();
            }

            private void clearIsEnterprise() {
                // -129 is ~128, which clears bit 7 (enterprise flag).
                bitField0_ &= -129;
                isEnterprise_ = false;
            }

            private void clearCountry() {
                country_ = emptyProtobufList();
            }

            private void clearExcludeCountry() {
                excludeCountry_ = emptyProtobufList();
            }

            private void clearCpuArchitecture() {
                cpuArchitecture_ = emptyIntList();
            }

            private void clearExcludeCpuArchitecture() {
                excludeCpuArchitecture_ = emptyIntList();
            }

            private void clearGoogleGroup() {
                googleGroup_ = emptyLongList();
            }

            private void clearExcludeGoogleGroup() {
                excludeGoogleGroup_ = emptyLongList();
            }

            private void clearIsLowEndDevice() {
                // -65 is ~64, which clears bit 6. The low-end-device flag sits below the
                // enterprise flag in the bit order even though its clear method appears later.
                bitField0_ &= -65;
                isLowEndDevice_ = false;
            }

            private void clearPolicyRestriction() {
                // -257 is ~256, which clears bit 8 (policy restriction). The stored 0 is the
                // enum's wire number, not an enum object.
                bitField0_ &= -257;
                policyRestriction_ = 0;
            }

            /**
             * Every list field starts as the shared immutable empty list and may be frozen. Each
             * writer calls its ensure method first, so the first write swaps in a private mutable
             * copy instead of writing into a shared list.
             */
            private final void ensureChannelIsMutable() {
                Internal.IntList tmp = channel_;
                if (!tmp.isModifiable()) {
                    channel_ = mutableCopy(tmp);
                }
            }

            private final void ensurePlatformIsMutable() {
                Internal.IntList tmp = platform_;
                if (!tmp.isModifiable()) {
                    platform_ = mutableCopy(tmp);
                }
            }

            private final void ensureLocaleIsMutable() {
                Internal.ProtobufList<String> tmp = locale_;
                if (!tmp.isModifiable()) {
                    locale_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeLocaleIsMutable() {
                Internal.ProtobufList<String> tmp = excludeLocale_;
                if (!tmp.isModifiable()) {
                    excludeLocale_ = mutableCopy(tmp);
                }
            }

            private final void ensureFormFactorIsMutable() {
                Internal.IntList tmp = formFactor_;
                if (!tmp.isModifiable()) {
                    formFactor_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeFormFactorIsMutable() {
                Internal.IntList tmp = excludeFormFactor_;
                if (!tmp.isModifiable()) {
                    excludeFormFactor_ = mutableCopy(tmp);
                }
            }

            private final void ensureHardwareClassIsMutable() {
                Internal.ProtobufList<String> tmp = hardwareClass_;
                if (!tmp.isModifiable()) {
                    hardwareClass_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeHardwareClassIsMutable() {
                Internal.ProtobufList<String> tmp = excludeHardwareClass_;
                if (!tmp.isModifiable()) {
                    excludeHardwareClass_ = mutableCopy(tmp);
                }
            }

            private final void ensureCountryIsMutable() {
                Internal.ProtobufList<String> tmp = country_;
                if (!tmp.isModifiable()) {
                    country_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeCountryIsMutable() {
                Internal.ProtobufList<String> tmp = excludeCountry_;
                if (!tmp.isModifiable()) {
                    excludeCountry_ = mutableCopy(tmp);
                }
            }

            private final void ensureCpuArchitectureIsMutable() {
                Internal.IntList tmp = cpuArchitecture_;
                if (!tmp.isModifiable()) {
                    cpuArchitecture_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeCpuArchitectureIsMutable() {
                Internal.IntList tmp = excludeCpuArchitecture_;
                if (!tmp.isModifiable()) {
                    excludeCpuArchitecture_ = mutableCopy(tmp);
                }
            }

            /**
             * Same copy-on-first-write rule for the primitive long list. Elements stay unboxed
             * longs.
             */
            private final void ensureGoogleGroupIsMutable() {
                Internal.LongList tmp = googleGroup_;
                if (!tmp.isModifiable()) {
                    googleGroup_ = mutableCopy(tmp);
                }
            }

            private final void ensureExcludeGoogleGroupIsMutable() {
                Internal.LongList tmp = excludeGoogleGroup_;
                if (!tmp.isModifiable()) {
                    excludeGoogleGroup_ = mutableCopy(tmp);
                }
            }

            private void addAllChannel(Iterable<? extends Channel> iterable) {
                ensureChannelIsMutable();
                // Elements are appended one at a time. A null element throws on getNumber() after
                // the earlier ones were already added, leaving a partial append.
                for (Channel value : iterable) {
                    // Enum lists hold wire numbers rather than enum objects. Readers must map each
                    // int back through the enum.
                    channel_.addInt(value.getNumber());
                }
            }

            private void addAllPlatform(Iterable<? extends Platform> iterable) {
                ensurePlatformIsMutable();
                for (Platform value : iterable) {
                    platform_.addInt(value.getNumber());
                }
            }

            private void addAllLocale(Iterable<String> iterable) {
                ensureLocaleIsMutable();
                // String lists delegate element copying to the protobuf helper. The list must
                // already be mutable, which is why the ensure call comes first.
                AbstractMessageLite.addAll(iterable, this.locale_);
            }

            private void addAllExcludeLocale(Iterable<String> iterable) {
                ensureExcludeLocaleIsMutable();
                AbstractMessageLite.addAll(iterable, this.excludeLocale_);
            }

            private void addAllFormFactor(Iterable<? extends FormFactor> iterable) {
                ensureFormFactorIsMutable();
                for (FormFactor value : iterable) {
                    formFactor_.addInt(value.getNumber());
                }
            }

            private void addAllExcludeFormFactor(Iterable<? extends FormFactor> iterable) {
                ensureExcludeFormFactorIsMutable();
                for (FormFactor value : iterable) {
                    excludeFormFactor_.addInt(value.getNumber());
                }
            }

            private void addAllHardwareClass(Iterable<String> iterable) {
                ensureHardwareClassIsMutable();
                AbstractMessageLite.addAll(iterable, this.hardwareClass_);
            }

            private void addAllExcludeHardwareClass(Iterable<String> iterable) {
                ensureExcludeHardwareClassIsMutable();
                AbstractMessageLite.addAll(iterable, this.excludeHardwareClass_);
            }

            private void addAllCountry(Iterable<String> iterable) {
                ensureCountryIsMutable();
                AbstractMessageLite.addAll(iterable, this.country_);
            }

            private void addAllExcludeCountry(Iterable<String> iterable) {
                ensureExcludeCountryIsMutable();
                AbstractMessageLite.addAll(iterable, this.excludeCountry_);
            }

            private void addAllCpuArchitecture(Iterable<? extends CpuArchitecture> iterable) {
                ensureCpuArchitectureIsMutable();
                for (CpuArchitecture value : iterable) {
                    cpuArchitecture_.addInt(value.getNumber());
                }
            }

            private void addAllExcludeCpuArchitecture(Iterable<? extends CpuArchitecture> iterable) {
                ensureExcludeCpuArchitectureIsMutable();
                for (CpuArchitecture value : iterable) {
                    excludeCpuArchitecture_.addInt(value.getNumber());
                }
            }

            /**
             * The Long elements are unboxed into the primitive list.
             */
            private void addAllGoogleGroup(Iterable<? extends Long> iterable) {
                ensureGoogleGroupIsMutable();
                AbstractMessageLite.addAll(iterable, this.googleGroup_);
            }

            private void addAllExcludeGoogleGroup(Iterable<? extends Long> iterable) {
                ensureExcludeGoogleGroupIsMutable();
                AbstractMessageLite.addAll(iterable, this.excludeGoogleGroup_);
            }

            private void addChannel(Channel value) {
                // getClass() acts as the null check. A null throws NullPointerException before the
                // list is copied or changed, so nothing is half-applied.
                value.getClass();
                ensureChannelIsMutable();
                channel_.addInt(value.getNumber());
            }

            private void addPlatform(Platform value) {
                value.getClass();
                ensurePlatformIsMutable();
                platform_.addInt(value.getNumber());
            }

            private void addLocale(String value) {
                value.getClass();
                ensureLocaleIsMutable();
                locale_.add(value);
            }

            private void addLocaleBytes(ByteString value) {
                // There is no explicit null check here. A null fails at toStringUtf8, after the
                // list may already have been made mutable but before anything is added. The bytes
                // are decoded and stored as a String, so the list never holds ByteStrings.
                ensureLocaleIsMutable();
                locale_.add(value.toStringUtf8());
            }

            private void addExcludeLocale(String value) {
                value.getClass();
                ensureExcludeLocaleIsMutable();
                excludeLocale_.add(value);
            }

            private void addExcludeLocaleBytes(ByteString value) {
                ensureExcludeLocaleIsMutable();
                excludeLocale_.add(value.toStringUtf8());
            }

            private void addFormFactor(FormFactor value) {
                value.getClass();
                ensureFormFactorIsMutable();
                formFactor_.addInt(value.getNumber());
            }

            private void addExcludeFormFactor(FormFactor value) {
                value.getClass();
                ensureExcludeFormFactorIsMutable();
                excludeFormFactor_.addInt(value.getNumber());
            }

            private void addHardwareClass(String value) {
                value.getClass();
                ensureHardwareClassIsMutable();
                hardwareClass_.add(value);
            }

            private void addHardwareClassBytes(ByteString value) {
                ensureHardwareClassIsMutable();
                hardwareClass_.add(value.toStringUtf8());
            }

            private void addExcludeHardwareClass(String value) {
                value.getClass();
                ensureExcludeHardwareClassIsMutable();
                excludeHardwareClass_.add(value);
            }

            private void addExcludeHardwareClassBytes(ByteString value) {
                ensureExcludeHardwareClassIsMutable();
                excludeHardwareClass_.add(value.toStringUtf8());
            }

            private void addCountry(String value) {
                value.getClass();
                ensureCountryIsMutable();
                country_.add(value);
            }

            private void addCountryBytes(ByteString value) {
                ensureCountryIsMutable();
                country_.add(value.toStringUtf8());
            }

            private void addExcludeCountry(String value) {
                value.getClass();
                ensureExcludeCountryIsMutable();
                excludeCountry_.add(value);
            }

            private void addExcludeCountryBytes(ByteString value) {
                ensureExcludeCountryIsMutable();
                excludeCountry_.add(value.toStringUtf8());
            }

            private void addCpuArchitecture(CpuArchitecture value) {
                value.getClass();
                ensureCpuArchitectureIsMutable();
                cpuArchitecture_.addInt(value.getNumber());
            }

            private void addExcludeCpuArchitecture(CpuArchitecture value) {
                value.getClass();
                ensureExcludeCpuArchitectureIsMutable();
                excludeCpuArchitecture_.addInt(value.getNumber());
            }

            /**
             * A primitive long cannot be null, so unlike the String and enum adders there is no
             * null check.
             */
            private void addGoogleGroup(long value) {
                ensureGoogleGroupIsMutable();
                googleGroup_.addLong(value);
            }

            private void addExcludeGoogleGroup(long value) {
                ensureExcludeGoogleGroupIsMutable();
                excludeGoogleGroup_.addLong(value);
            }
        }
    }
}
