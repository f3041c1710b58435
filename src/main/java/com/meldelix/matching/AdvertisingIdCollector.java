/*
 * Records an advertising identifier and a limit-tracking flag through the inherited field writers.
 * The static create method builds the codec, runs the inherited init step and returns an instance
 * backed by a 239-byte BufferedMessageWriter. fetchAdvertisingInfo asks Google Play services for
 * the identifier and packs it into Base64 when it has the canonical UUID form.
 * collectAdvertisingId runs the base collection first, then writes field 28 (the flag) and field
 * 30 (the identifier).
 */
package com.meldelix.matching;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

public class AdvertisingIdCollector extends TrackerBase {
    private AdvertisingIdCollector(Context context,
                                   StringCodec codec,
                                   MessageWriter writer) {
        super(context, codec, writer);
    }

    /**
     * The same Base64StringCodec goes to both the inherited init and the new instance. Everything
     * this collector records must fit in the 239-byte buffer, or ProtoByteWriter throws
     * OutOfSpaceException.
     */
    public static AdvertisingIdCollector create(String partnerKey, Context context) {
        StringCodec codec = new Base64StringCodec();
        init(partnerKey, context, codec);
        return new AdvertisingIdCollector(context, codec, new BufferedMessageWriter(239));

    }

    /**
     * A GmsNotAvailableException is rethrown as IOException so that the caller can treat it as an
     * I/O failure. A GmsRepairableException propagates unchanged.
     */
    AdvertisingInfo fetchAdvertisingInfo(final Context context)
            throws GmsRepairableException, IOException {
        AdvertisingIdClient.Info info;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GmsNotAvailableException e) {
            throw new IOException(e);
        }
        String advertisingId = info.getId();

        // Only a 36-character UUID with dashes at indexes 8, 13, 18 and 23 is repacked. Any other
        // string, or null, is passed on as returned.
        if (advertisingId != null && advertisingId.matches(
                "^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")) {
            int len = advertisingId.length();
            byte[] advertisingBytes = new byte[16];
            int offset = 0;
            // The loop steps two characters at a time and jumps over each dash, so it fills
            // exactly 16 bytes. For example, at i = 8 it moves to 9 and reads characters 9 and 10.
            // A leading "0a" becomes byte 0x0a, since (0 << 4) + 10 = 10.
            for (int i = 0; i < len; i += 2) {
                // skip the dashes of the UUID
                if (i == 8 || i == 13 || i == 18 || i == 23) {
                    i++;
                }
                advertisingBytes[offset++] = (byte) ((Character.digit(advertisingId.charAt(i), 16) << 4)
                        + Character.digit(advertisingId.charAt(i + 1), 16));
            }
            advertisingId = Base64.encode(advertisingBytes, true);
        }

        return new AdvertisingInfo(
                this,
                advertisingId,
                info.isLimitAdTrackingEnabled());
    }

    @Override
    protected void collectAdvertisingId(Context context) {
        // The base collection runs before any field written here.
        super.collectAdvertisingId(context);

        AdvertisingInfo advertisingInfo;
        try {
            advertisingInfo = fetchAdvertisingInfo(context);
        } catch (GmsRepairableException ignored) {
            return;
        } catch (IOException ignored) {
            try {
                // When the identifier cannot be fetched, the flag is written as 1, the same value
                // as when limit tracking is on. Any write error here is swallowed.
                writeInt64Field(28, 1);
            } catch (IOException ignored2) {}
            return;
        }

        try {
            // If this write succeeds but the string write then runs out of space, field 28 stays
            // written and the error is ignored.
            writeInt64Field(28, advertisingInfo.isLimitAdTrackingEnabled() ? 1 : 0);
            String advertisingId = advertisingInfo.getAdvertisingId();
            if (advertisingId != null) {
                writeStringField(30, advertisingId);
            }
        } catch (IOException ignored) {}
    }

}
