/*
 * Describes an SDK (product, name, version, package prefixes, encrypt type) in two forms: plain
 * fields and encoded @Column copies. The Builder checks that packages are set, and the constructor
 * fills both forms. Getters read the plain field and decode the stored copy only when the plain
 * field is empty, so an instance filled only from its columns still answers. AnrReporter uses
 * getPackages to match stack lines and the other getters to fill report fields.
 */
package app.data;

import android.text.TextUtils;

import com.loc.l;

/**
 * SDK属性信息
 */
@Table(name = "a")
public final class SdkInfo {
    /**
     * Plain fields live only in memory. The @Column copies are the encoded ones, and getters
     * decode them when the plain field is empty.
     */
    public String sdkVersion;
    public String product;
    /**
     * Stored under column a6. Both constructors leave it at 1.
     */
    @Column(name = "a6", type = 2)
    public int protocolVersion = 1;
    public String[] packages;
    public String encryptType;
    @Column(name = "a2", type = 6)
    public String sdkVersionEncrypted;
    @Column(name = "a1", type = 6)
    public String productEncrypted;
    @Column(name = "a4", type = 6)
    public String packagesEncrypted;
    @Column(name = "a5", type = 6)
    public String encryptTypeEncrypted;
    public String name;

    /**
     * sdkVersion starts as the name and stays that way unless the caller replaces it. packages
     * must be assigned before build.
     */
    public static final class Builder {
        public final String product;
        public final String name;
        public final String secret;
        public String sdkVersion;
        public String[] packages = null;

        public Builder(String product, String name, String secret) {
            this.name = name;
            this.sdkVersion = name;
            this.secret = secret;
            this.product = product;
        }

        public final SdkInfo build() throws l {
            // Without packages, build throws l instead of creating an instance.
            if (packages == null) {
                throw new l("sdk packages is null");
            }
            return new SdkInfo(this);
        }
    }

    public SdkInfo(Builder builder) {
        this.packages = null;
        this.name = builder.name;
        this.sdkVersion = builder.sdkVersion;
        this.product = builder.product;
        this.protocolVersion = 1;
        this.encryptType = "standard";
        this.packages = builder.packages;
        // Each stored column is the encoded form of its plain value, set once here. A later change
        // to a plain field does not update its column.
        this.sdkVersionEncrypted = StringCodec.encode(this.sdkVersion);
        this.productEncrypted = StringCodec.encode(this.product);
        StringCodec.encode(builder.secret);
        // Packages are joined with a trailing separator. For example, {"a.b","c.d"} becomes
        // "a.b;c.d;". split(";") drops the trailing empty part, so getPackages gets two entries
        // back. Null packages give encode(null).
        String joinedPackages = null;
        if (this.packages != null) {
            try {
                StringBuilder sb = new StringBuilder();
                for (String pkg : this.packages) {
                    sb.append(pkg);
                    sb.append(";");
                }
                joinedPackages = sb.toString();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        this.packagesEncrypted = StringCodec.encode(joinedPackages);
        this.encryptTypeEncrypted = StringCodec.encode(this.encryptType);
    }

    /**
     * Plain fields start empty, so the getters will decode from the columns.
     */
    public SdkInfo() {
        this.packages = null;
    }

    public final String[] getPackages() {
        // Returns a clone, so changes by the caller do not reach the stored array; null when there
        // are none.
        if (packages == null || packages.length == 0) {
            // Decoding runs only when the in-memory array is null or empty, and the result is
            // cached in packages for later calls.
            if (!TextUtils.isEmpty(packagesEncrypted)) {
                String decoded = StringCodec.decode(packagesEncrypted);
                String[] strArr;
                try {
                    strArr = decoded.split(";");
                } catch (Throwable th) {
                    th.printStackTrace();
                    strArr = null;
                }
                this.packages = strArr;
            }
        }
        return packages == null ? null : packages.clone();
    }

    public final String getName() {
        return name;
    }

    /**
     * Decoded once and cached in the plain field. The result is null when both forms are empty.
     */
    public final String getSdkVersion() {
        if (TextUtils.isEmpty(sdkVersion)) {
            if (!TextUtils.isEmpty(sdkVersionEncrypted)) {
                sdkVersion = StringCodec.decode(sdkVersionEncrypted);
            }
        }
        return sdkVersion;
    }

    public final String getProduct() {
        if (TextUtils.isEmpty(product)) {
            if (!TextUtils.isEmpty(productEncrypted)) {
                product = StringCodec.decode(productEncrypted);
            }
        }
        return product;
    }

    public final String getEncryptType() {
        if (TextUtils.isEmpty(encryptType)) {
            if (!TextUtils.isEmpty(encryptTypeEncrypted)) {
                encryptType = StringCodec.decode(encryptTypeEncrypted);
            }
        }
        // Falls back to "standard", the value the Builder path sets, when neither form holds a
        // value.
        if (TextUtils.isEmpty(encryptType)) {
            encryptType = "standard";
        }
        return encryptType;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null) {
            if (obj == this) {
                equal = true;
            } else if (SdkInfo.class != obj.getClass()) {
            } else {
                try {
                    SdkInfo sdkInfo = (SdkInfo) obj;
                    // Compares the plain fields directly, not through the getters. A null product,
                    // name or sdkVersion throws inside the try, and the result is false.
                    if (product.equals(sdkInfo.product) && name.equals(sdkInfo.name) && sdkVersion.equals(sdkInfo.sdkVersion)) {
                        equal = true;
                    }
                } catch (Throwable th) {
                }
            }
        }
        return equal;
    }
}
