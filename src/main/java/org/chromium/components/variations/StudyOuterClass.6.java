package org.chromium.components.variations;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.Collections;
import java.util.List;

public final class StudyOuterClass {

    public interface StudyOrBuilder extends MessageLiteOrBuilder {
        Study.ActivationType getActivationType();

        Study.Consistency getConsistency();

        String getDefaultExperimentName();

        ByteString getDefaultExperimentNameBytes();

        Study.Experiment getExperiment(int index);

        int getExperimentCount();

        List<Study.Experiment> getExperimentList();

        long getExpiryDate();

        Study.Filter getFilter();

        LayerOuterClass.LayerMemberReference getLayer();

        String getName();

        ByteString getNameBytes();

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

    public static final class Study extends GeneratedMessageLite<Study, Study.Builder> implements StudyOrBuilder {

        public static final class Filter extends GeneratedMessageLite<Filter, Filter.Builder> implements FilterOrBuilder {

            /**
             * Mutable builder for Filter. Each mutator returns this builder so calls can be
             * chained. Each reader delegates to the instance being built, so a read sees every
             * change made so far through this builder.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<Filter, Builder> implements FilterOrBuilder {

                private Builder() {
                    // Starts from the shared default Filter. Every mutator below calls copyOnWrite
                    // before writing, so this builder never edits that shared default in place.
                    super(Filter.getDefaultFilterInstance());
                }

                /**
                 * copyOnWrite runs whether or not values has any elements. A call with an empty
                 * iterable still gives this builder its own copy of the instance.
                 */
                public Builder addAllChannel(Iterable<? extends Channel> values) {
                    // copyOnWrite must run before the instance is touched. If build() has already
                    // handed this instance out, it is swapped for a private copy here, so the
                    // built Filter does not change. Every mutator in this builder makes the same
                    // call first for the same reason. A mutator that skipped it could alter a
                    // message some other caller already holds.
                    copyOnWrite();
                    addAllChannel2(instance, values);
                    return this;
                }

                /**
                 * Appends every string from values after copyOnWrite. The exclude country list is
                 * a separate field, and this call does not change it.
                 */
                public Builder addAllCountry(Iterable<String> values) {
                    copyOnWrite();
                    addAllCountry2(instance, values);
                    return this;
                }

                public Builder addAllCpuArchitecture(Iterable<? extends CpuArchitecture> values) {
                    copyOnWrite();
                    addAllCpuArchitecture2(instance, values);
                    return this;
                }

                /**
                 * Appends to the exclude country list only. The include list filled by
                 * addAllCountry is not changed by this call.
                 */
                public Builder addAllExcludeCountry(Iterable<String> values) {
                    copyOnWrite();
                    addAllExcludeCountry2(instance, values);
                    return this;
                }

                public Builder addAllExcludeCpuArchitecture(Iterable<? extends CpuArchitecture> values) {
                    copyOnWrite();
                    addAllExcludeCpuArchitecture2(instance, values);
                    return this;
                }

                public Builder addAllExcludeFormFactor(Iterable<? extends FormFactor> values) {
                    copyOnWrite();
                    addAllExcludeFormFactor2(instance, values);
                    return this;
                }

                /**
                 * The elements are boxed Longs, unlike the primitive parameter of
                 * addExcludeGoogleGroup.
                 */
                public Builder addAllExcludeGoogleGroup(Iterable<? extends Long> values) {
                    copyOnWrite();
                    addAllExcludeGoogleGroup2(instance, values);
                    return this;
                }

                public Builder addAllExcludeHardwareClass(Iterable<String> values) {
                    copyOnWrite();
                    addAllExcludeHardwareClass2(instance, values);
                    return this;
                }

                public Builder addAllExcludeLocale(Iterable<String> values) {
                    copyOnWrite();
                    addAllExcludeLocale2(instance, values);
                    return this;
                }

                public Builder addAllFormFactor(Iterable<? extends FormFactor> values) {
                    copyOnWrite();

                    addFormFactorsFrom(instance, values);

                    return this;
                }

                /**
                 * The elements are boxed Longs, unlike the primitive parameter of addGoogleGroup.
                 */
                public Builder addAllGoogleGroup(Iterable<? extends Long> values) {
                    copyOnWrite();

                    addGoogleGroupsFrom(instance, values);

                    return this;
                }

                public Builder addAllHardwareClass(Iterable<String> values) {
                    copyOnWrite();

                    addHardwareClassesFrom(instance, values);

                    return this;
                }

                public Builder addAllLocale(Iterable<String> values) {
                    copyOnWrite();

                    addLocalesFrom(instance, values);

                    return this;
                }

                public Builder addAllPlatform(Iterable<? extends Platform> values) {
                    copyOnWrite();

                    addPlatformsFrom(instance, values);

                    return this;
                }

                /**
                 * Appends one element. This method does no duplicate check of its own, so adding
                 * the same channel twice is not rejected here.
                 */
                public Builder addChannel(Channel value) {
                    copyOnWrite();

                    addChannelTo(instance, value);

                    return this;
                }

                public Builder addCountry(String value) {
                    copyOnWrite();

                    addCountryTo(instance, value);

                    return this;
                }

                /**
                 * ByteString form of addCountry. It also calls copyOnWrite first, so like the
                 * String form it leaves an already built Filter unchanged.
                 */
                public Builder addCountryBytes(ByteString value) {
                    copyOnWrite();

                    addCountryBytesTo(instance, value);

                    return this;
                }

                public Builder addCpuArchitecture(CpuArchitecture value) {
                    copyOnWrite();

                    addCpuArchitectureTo(instance, value);

                    return this;
                }

                public Builder addExcludeCountry(String value) {
                    copyOnWrite();

                    addExcludeCountryTo(instance, value);

                    return this;
                }

                public Builder addExcludeCountryBytes(ByteString value) {
                    copyOnWrite();

                    addExcludeCountryBytesTo(instance, value);

                    return this;
                }

                public Builder addExcludeCpuArchitecture(CpuArchitecture value) {
                    copyOnWrite();

                    addExcludeCpuArchitectureTo(instance, value);

                    return this;
                }

                public Builder addExcludeFormFactor(FormFactor value) {
                    copyOnWrite();

                    addExcludeFormFactorTo(instance, value);

                    return this;
                }

                /**
                 * The parameter is a primitive long, so a null cannot reach the list through this
                 * method. The elements accepted by addAllExcludeGoogleGroup are boxed Longs and
                 * carry no such guarantee at the type level.
                 */
                public Builder addExcludeGoogleGroup(long value) {
                    copyOnWrite();

                    addExcludeGoogleGroup2(instance, value);

                    return this;
                }

                public Builder addExcludeHardwareClass(String value) {
                    copyOnWrite();

                    addExcludeHardwareClass2(instance, value);

                    return this;
                }

                public Builder addExcludeHardwareClassBytes(ByteString value) {
                    copyOnWrite();

                    addExcludeHardwareClassBytes2(instance, value);

                    return this;
                }

                public Builder addExcludeLocale(String value) {
                    copyOnWrite();

                    addExcludeLocale2(instance, value);

                    return this;
                }

                public Builder addExcludeLocaleBytes(ByteString value) {
                    copyOnWrite();

                    addExcludeLocaleBytes2(instance, value);

                    return this;
                }

                public Builder addFormFactor(FormFactor value) {
                    copyOnWrite();

                    addFormFactor2(instance, value);

                    return this;
                }

                /**
                 * Primitive long, as with addExcludeGoogleGroup, so this path cannot pass a null
                 * element.
                 */
                public Builder addGoogleGroup(long value) {
                    copyOnWrite();

                    addGoogleGroup2(instance, value);

                    return this;
                }

                public Builder addHardwareClass(String value) {
                    copyOnWrite();

                    addHardwareClass2(instance, value);

                    return this;
                }

                public Builder addHardwareClassBytes(ByteString value) {
                    copyOnWrite();

                    addHardwareClassBytes2(instance, value);

                    return this;
                }

                public Builder addLocale(String value) {
                    copyOnWrite();

                    addLocale2(instance, value);

                    return this;
                }

                public Builder addLocaleBytes(ByteString value) {
                    copyOnWrite();

                    addLocaleBytes2(instance, value);

                    return this;
                }

                public Builder addPlatform(Platform value) {
                    copyOnWrite();

                    addPlatform2(instance, value);

                    return this;
                }

                /**
                 * Clears only the channel list. Every other list, including the exclude lists, has
                 * its own clear method and is left as it is.
                 */
                public Builder clearChannel() {
                    copyOnWrite();

                    clearChannel2(instance);

                    return this;
                }

                public Builder clearCountry() {
                    copyOnWrite();

                    clearCountry2(instance);

                    return this;
                }

                public Builder clearCpuArchitecture() {
                    copyOnWrite();

                    clearCpuArchitecture2(instance);

                    return this;
                }

                /**
                 * Clears only the end date. The start date is a separate field with its own
                 * clearStartDate.
                 */
                public Builder clearEndDate() {
                    copyOnWrite();

                    clearEndDate2(instance);

                    return this;
                }

                /**
                 * Independent of clearCountry: the include and exclude country lists are cleared
                 * by separate calls, and clearing one leaves the other intact.
                 */
                public Builder clearExcludeCountry() {
                    copyOnWrite();

                    clearExcludeCountry2(instance);

                    return this;
                }

                public Builder clearExcludeCpuArchitecture() {
                    copyOnWrite();

                    clearExcludeCpuArchitecture2(instance);

                    return this;
                }

                public Builder clearExcludeFormFactor() {
                    copyOnWrite();

                    clearExcludeFormFactor2(instance);

                    return this;
                }

                /**
                 * Clears only the exclude group list. The include list is handled by
                 * clearGoogleGroup.
                 */
                public Builder clearExcludeGoogleGroup() {
                    copyOnWrite();

                    clearExcludeGoogleGroup2(instance);

                    return this;
                }

                public Builder clearExcludeHardwareClass() {
                    copyOnWrite();

                    clearExcludeHardwareClass2(instance);

                    return this;
                }

                public Builder clearExcludeLocale() {
                    copyOnWrite();

                    clearExcludeLocale2(instance);

                    return this;
                }

                public Builder clearFormFactor() {
                    copyOnWrite();

                    clearFormFactor2(instance);

                    return this;
                }

                public Builder clearGoogleGroup() {
                    copyOnWrite();

                    clearGoogleGroup2(instance);

                    return this;
                }

                public Builder clearHardwareClass() {
                    copyOnWrite();

                    clearHardwareClass2(instance);

                    return this;
                }

                /**
                 * Clears only the enterprise field. The low end device field is cleared by its own
                 * method.
                 */
                public Builder clearIsEnterprise() {
                    copyOnWrite();

                    clearIsEnterprise2(instance);

                    return this;
                }

                public Builder clearIsLowEndDevice() {
                    copyOnWrite();

                    clearIsLowEndDevice2(instance);

                    return this;
                }

                public Builder clearLocale() {
                    copyOnWrite();

                    clearLocale2(instance);

                    return this;
                }

                public Builder clearMaxOsVersion() {
                    copyOnWrite();

                    clearMaxOsVersion2(instance);

                    return this;
                }

                public Builder clearMaxVersion() {
                    copyOnWrite();

                    clearMaxVersion2(instance);

                    return this;
                }

                public Builder clearMinOsVersion() {
                    copyOnWrite();

                    clearMinOsVersion2(instance);

                    return this;
                }

                public Builder clearMinVersion() {
                    copyOnWrite();

                    clearMinVersion2(instance);

                    return this;
                }

                public Builder clearPlatform() {
                    copyOnWrite();

                    clearPlatform2(instance);

                    return this;
                }

                public Builder clearPolicyRestriction() {
                    copyOnWrite();

                    clearPolicyRestriction2(instance);

                    return this;
                }

                public Builder clearStartDate() {
                    copyOnWrite();

                    clearStartDate2(instance);

                    return this;
                }

                /**
                 * Reads go straight to the current instance and never call copyOnWrite. Reading
                 * does not need a private copy, and skipping the call avoids copying a message
                 * that was already built.
                 */
                @Override
                public Channel getChannel(int i) {
                    return instance.getChannel(i);
                }

                @Override
                public int getChannelCount() {
                    return instance.getChannelCount();
                }

                @Override
                public List<Channel> getChannelList() {
                    // Unlike the String and Long lists, this result gets no wrapper here. Any
                    // read-only guarantee it has comes from the Filter getter itself.
                    return ((Filter) this.instance).getChannelList();
                }

                @Override
                public String getCountry(int index) {
                    return instance.getCountry(index);
                }

                @Override
                public ByteString getCountryBytes(int index) {
                    return instance.getCountryBytes(index);
                }

                @Override
                public int getCountryCount() {
                    return instance.getCountryCount();
                }

                @Override
                public List<String> getCountryList() {
                    // Wrapped so that callers cannot add to or remove from the list directly and
                    // so go around copyOnWrite. The wrapper is a view of the list the current
                    // instance holds, not a snapshot. Do not rely on it tracking later changes
                    // made through this builder, because copyOnWrite may have replaced the
                    // instance by then.
                    return Collections.unmodifiableList(((Filter) this.instance).getCountryList());
                }

                @Override
                public CpuArchitecture getCpuArchitecture(int i) {
                    return instance.getCpuArchitecture(i);
                }

                @Override
                public int getCpuArchitectureCount() {
                    return instance.getCpuArchitectureCount();
                }

                @Override
                public List<CpuArchitecture> getCpuArchitectureList() {
                    return ((Filter) this.instance).getCpuArchitectureList();
                }

                @Override
                public long getEndDate() {
                    return instance.getEndDate();
                }

                @Override
                public String getExcludeCountry(int index) {
                    return instance.getExcludeCountry(index);
                }

                @Override
                public ByteString getExcludeCountryBytes(int index) {
                    return instance.getExcludeCountryBytes(index);
                }

                @Override
                public int getExcludeCountryCount() {
                    return instance.getExcludeCountryCount();
                }

                @Override
                public List<String> getExcludeCountryList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getExcludeCountryList());
                }

                @Override
                public CpuArchitecture getExcludeCpuArchitecture(int i) {
                    return instance.getExcludeCpuArchitecture(i);
                }

                @Override
                public int getExcludeCpuArchitectureCount() {
                    return instance.getExcludeCpuArchitectureCount();
                }

                @Override
                public List<CpuArchitecture> getExcludeCpuArchitectureList() {
                    return ((Filter) this.instance).getExcludeCpuArchitectureList();
                }

                @Override
                public FormFactor getExcludeFormFactor(int i) {
                    return instance.getExcludeFormFactor(i);
                }

                @Override
                public int getExcludeFormFactorCount() {
                    return instance.getExcludeFormFactorCount();
                }

                @Override
                public List<FormFactor> getExcludeFormFactorList() {
                    return ((Filter) this.instance).getExcludeFormFactorList();
                }

                @Override
                public long getExcludeGoogleGroup(int i) {
                    return instance.getExcludeGoogleGroup(i);
                }

                @Override
                public int getExcludeGoogleGroupCount() {
                    return instance.getExcludeGoogleGroupCount();
                }

                @Override
                public List<Long> getExcludeGoogleGroupList() {
                    // Wrapped read-only, as the String lists are. Callers get boxed Longs even
                    // though the single-element reader returns a primitive.
                    return Collections.unmodifiableList(((Filter) this.instance).getExcludeGoogleGroupList());
                }

                @Override
                public String getExcludeHardwareClass(int index) {
                    return instance.getExcludeHardwareClass(index);
                }

                @Override
                public ByteString getExcludeHardwareClassBytes(int index) {
                    return instance.getExcludeHardwareClassBytes(index);
                }

                @Override
                public int getExcludeHardwareClassCount() {
                    return instance.getExcludeHardwareClassCount();
                }

                @Override
                public List<String> getExcludeHardwareClassList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getExcludeHardwareClassList());
                }

                @Override
                public String getExcludeLocale(int index) {
                    return instance.getExcludeLocale(index);
                }

                @Override
                public ByteString getExcludeLocaleBytes(int index) {
                    return instance.getExcludeLocaleBytes(index);
                }

                @Override
                public int getExcludeLocaleCount() {
                    return instance.getExcludeLocaleCount();
                }

                @Override
                public List<String> getExcludeLocaleList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getExcludeLocaleList());
                }

                @Override
                public FormFactor getFormFactor(int i) {
                    return instance.getFormFactor(i);
                }

                @Override
                public int getFormFactorCount() {
                    return instance.getFormFactorCount();
                }

                @Override
                public List<FormFactor> getFormFactorList() {
                    return ((Filter) this.instance).getFormFactorList();
                }

                @Override
                public long getGoogleGroup(int i) {
                    return instance.getGoogleGroup(i);
                }

                @Override
                public int getGoogleGroupCount() {
                    return instance.getGoogleGroupCount();
                }

                @Override
                public List<Long> getGoogleGroupList() {
                    // Wrapped read-only, as the String lists are. Callers get boxed Longs even
                    // though the single-element reader returns a primitive.
                    return Collections.unmodifiableList(((Filter) this.instance).getGoogleGroupList());
                }

                @Override
                public String getHardwareClass(int index) {
                    return instance.getHardwareClass(index);
                }

                @Override
                public ByteString getHardwareClassBytes(int index) {
                    return instance.getHardwareClassBytes(index);
                }

                @Override
                public int getHardwareClassCount() {
                    return instance.getHardwareClassCount();
                }

                @Override
                public List<String> getHardwareClassList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getHardwareClassList());
                }

                @Override
                public boolean getIsEnterprise() {
                    return instance.getIsEnterprise();
                }

                @Override
                public boolean getIsLowEndDevice() {
                    return instance.getIsLowEndDevice();
                }

                @Override
                public String getLocale(int index) {
                    return instance.getLocale(index);
                }

                @Override
                public ByteString getLocaleBytes(int index) {
                    return instance.getLocaleBytes(index);
                }

                @Override
                public int getLocaleCount() {
                    return instance.getLocaleCount();
                }

                @Override
                public List<String> getLocaleList() {
                    return Collections.unmodifiableList(((Filter) this.instance).getLocaleList());
                }

                @Override
                public String getMaxOsVersion() {
                    return instance.getMaxOsVersion();
                }

                @Override
                public ByteString getMaxOsVersionBytes() {
                    return instance.getMaxOsVersionBytes();
                }

                @Override
                public String getMaxVersion() {
                    return instance.getMaxVersion();
                }

                @Override
                public ByteString getMaxVersionBytes() {
                    return instance.getMaxVersionBytes();
                }

                @Override
                public String getMinOsVersion() {
                    return instance.getMinOsVersion();
                }

                @Override
                public ByteString getMinOsVersionBytes() {
                    return instance.getMinOsVersionBytes();
                }

                @Override
                public String getMinVersion() {
                    return instance.getMinVersion();
                }

                @Override
                public ByteString getMinVersionBytes() {
                    return instance.getMinVersionBytes();
                }

                @Override
                public Platform getPlatform(int i) {
                    return instance.getPlatform(i);
                }

                @Override
                public int getPlatformCount() {
                    return instance.getPlatformCount();
                }

                @Override
                public List<Platform> getPlatformList() {
                    return ((Filter) this.instance).getPlatformList();
                }

                @Override
                public PolicyRestriction getPolicyRestriction() {
                    return instance.getPolicyRestriction();
                }

                @Override
                public long getStartDate() {
                    return instance.getStartDate();
                }

                /**
                 * Presence is reported by the instance. For a singular field the get reader alone
                 * cannot tell an unset field from one set to its default value, so check has first
                 * when that difference matters.
                 */
                @Override
                public boolean hasEndDate() {
                    return instance.hasEndDate();
                }

                @Override
                public boolean hasIsEnterprise() {
                    return instance.hasIsEnterprise();
                }

                @Override
                public boolean hasIsLowEndDevice() {
                    return instance.hasIsLowEndDevice();
                }

                @Override
                public boolean hasMaxOsVersion() {
                    return instance.hasMaxOsVersion();
                }

                @Override
                public boolean hasMaxVersion() {
                    return instance.hasMaxVersion();
                }

                @Override
                public boolean hasMinOsVersion() {
                    return instance.hasMinOsVersion();
                }

                @Override
                public boolean hasMinVersion() {
                    return instance.hasMinVersion();
                }

                @Override
                public boolean hasPolicyRestriction() {
                    return instance.hasPolicyRestriction();
                }

                @Override
                public boolean hasStartDate() {
                    return instance.hasStartDate();
                }

                /**
                 * index refers to the channel list as this builder currently holds it, counting
                 * from 0. The list is not resized here; the element at that position is replaced.
                 */
                public Builder setChannel(int index, Channel value) {
                    copyOnWrite();

                    setChannel2(instance, index, value);
                    return this;
                }

                public Builder setCountry(int index, String value) {
                    copyOnWrite();

                    setCountry2(instance, index, value);

                    return this;
                }

                public Builder setCpuArchitecture(int index, CpuArchitecture value) {
                    copyOnWrite();

                    setCpuArchitecture2(instance, index, value);

                    return this;
                }

                /**
                 * Nothing here compares the end date with the start date. Any ordering between the
                 * two is up to whoever sets them.
                 */
                public Builder setEndDate(long value) {
                    copyOnWrite();

                    setEndDate2(instance, value);

                    return this;
                }

                /**
                 * index refers to the exclude country list as this builder currently holds it,
                 * counting from 0. The include list has its own setCountry.
                 */
                public Builder setExcludeCountry(int index, String value) {
                    copyOnWrite();

                    setExcludeCountryAt(instance, index, value);

                    return this;
                }

                public Builder setExcludeCpuArchitecture(int index, CpuArchitecture value) {
                    copyOnWrite();

                    setExcludeCpuArchitectureAt(instance, index, value);

                    return this;
                }

                public Builder setExcludeFormFactor(int index, FormFactor value) {
                    copyOnWrite();

                    setExcludeFormFactorAt(instance, index, value);

                    return this;
                }

                /**
                 * Takes a primitive long for the replacement value, so a null cannot be placed at
                 * index through this method.
                 */
                public Builder setExcludeGoogleGroup(int index, long value) {
                    copyOnWrite();

                    setExcludeGoogleGroupAt(instance, index, value);

                    return this;
                }

                public Builder setExcludeHardwareClass(int index, String value) {
                    copyOnWrite();

                    setExcludeHardwareClassAt(instance, index, value);

                    return this;
                }

                public Builder setExcludeLocale(int index, String value) {
                    copyOnWrite();

                    setExcludeLocaleAt(instance, index, value);

                    return this;
                }

                public Builder setFormFactor(int index, FormFactor value) {
                    copyOnWrite();

                    setFormFactorAt(instance, index, value);

                    return this;
                }

                /**
                 * Takes a primitive long for the replacement value, so a null cannot be placed at
                 * index through this method.
                 */
                public Builder setGoogleGroup(int index, long value) {
                    copyOnWrite();

                    setGoogleGroupAt(instance, index, value);

                    return this;
                }

                public Builder setHardwareClass(int index, String value) {
                    copyOnWrite();

                    setHardwareClassAt(instance, index, value);

                    return this;
                }

                /**
                 * Takes a primitive boolean, so a value always reaches the instance. Use
                 * clearIsEnterprise, not a false argument, to undo the call.
                 */
                public Builder setIsEnterprise(boolean value) {
                    copyOnWrite();

                    setIsEnterpriseTo(instance, value);

                    return this;
                }

                /**
                 * Takes a primitive boolean, so a value always reaches the instance. Use
                 * clearIsLowEndDevice, not a false argument, to undo the call.
                 */
                public Builder setIsLowEndDevice(boolean value) {
                    copyOnWrite();

                    setIsLowEndDeviceTo(instance, value);

                    return this;
                }

                public Builder setLocale(int index, String value) {
                    copyOnWrite();

                    setLocaleAt(instance, index, value);

                    return this;
                }

                /**
                 * No comparison with the min OS version is made here. This method does not check
                 * the order of the two bounds.
                 */
                public Builder setMaxOsVersion(String value) {
                    copyOnWrite();

                    setMaxOsVersionTo(instance, value);

                    return this;
                }

                public Builder setMaxOsVersionBytes(ByteString value) {
                    copyOnWrite();

                    setMaxOsVersionBytes2(instance, value);

                    return this;
                }

                /**
                 * No comparison with the min version is made here. A min above the max is not
                 * rejected by this method.
                 */
                public Builder setMaxVersion(String value) {
                    copyOnWrite();

                    setMaxVersion2(instance, value);

                    return this;
                }

                public Builder setMaxVersionBytes(ByteString value) {
                    copyOnWrite();

                    setMaxVersionBytes2(instance, value);

                    return this;
                }

                public Builder setMinOsVersion(String value) {
                    copyOnWrite();

                    setMinOsVersion2(instance, value);

                    return this;
                }

                public Builder setMinOsVersionBytes(ByteString value) {
                    copyOnWrite();

                    setMinOsVersionBytes2(instance, value);

                    return this;
                }

                public Builder setMinVersion(String value) {
                    copyOnWrite();

                    setMinVersion2(instance, value);

                    return this;
                }

                public Builder setMinVersionBytes(ByteString value) {
                    copyOnWrite();

                    setMinVersionBytes2(instance, value);

                    return this;
                }

                public Builder setPlatform(int index, Platform value) {
                    copyOnWrite();

                    setPlatform2(instance, index, value);

                    return this;
                }

                /**
                 * Replaces the whole policy restriction value. Like every other mutator, it copies
                 * first so a built message keeps its previous value.
                 */
                public Builder setPolicyRestriction(PolicyRestriction value) {
                    copyOnWrite();

                    setPolicyRestriction2(instance, value);

                    return this;
                }

                /**
                 * Nothing here compares the start date with the end date. This method accepts any
                 * long.
                 */
                public Builder setStartDate(long value) {
                    copyOnWrite();

                    setStartDate2(instance, value);

                    return this;
                }

                public Builder(int dummy) {
                    // Public route to the same starting state as the private constructor: a
                    // builder over the default Filter.
                    this();
                }
            }
        }
    }
}
