// Part of the stand-in for the app's remote API server: media built at run time (silent audio, image, video).
package server;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Small generated media that every seed item points at. */
final class Media {

    static final int AUDIO_SECONDS = 2;
    private static final int W = 64;
    private static final int H = 64;

    private Media() {
    }

    /** Silent 8 kHz 8-bit mono PCM WAV. */
    static byte[] silentWav(int seconds) {
        int rate = 8000;
        int n = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "RIFF".getBytes(StandardCharsets.US_ASCII), le(36 + n, 4), "WAVEfmt ".getBytes(StandardCharsets.US_ASCII),
                le(16, 4), le(1, 2), le(1, 2), le(rate, 4), le(rate, 4), le(1, 2), le(8, 2),
                "data".getBytes(StandardCharsets.US_ASCII), le(n, 4));
        for (int i = 0; i < n; i++) out.write(0x80);
        return out.toByteArray();
    }

    /** A 64x64 PNG: a light disc on a solid background. */
    static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int dx = x - W / 2, dy = y - H / 2;
                img.setRGB(x, y, dx * dx + dy * dy < 18 * 18 ? 0xF2F2F2 : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A 64x64 H.264 (baseline, I_PCM macroblocks) MP4 of a few one-second frames in different greys. */
    static byte[] mp4(int frames) {
        byte[] sps = nal(3, 7, sps());
        byte[] pps = nal(3, 8, pps());
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        int[] sizes = new int[frames];
        for (int f = 0; f < frames; f++) {
            byte[] slice = nal(3, 5, idrSlice(f, 0x40 + 0x60 * f % 0xA0));
            write(mdat, be(slice.length, 4), slice);
            sizes[f] = slice.length + 4;
        }
        byte[] ftyp = box("ftyp", ascii("isom"), be(0x200, 4), ascii("isomiso2avc1mp41"));
        byte[] moov = moov(sps, pps, sizes, 0);
        moov = moov(sps, pps, sizes, ftyp.length + moov.length + 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ftyp, moov, box("mdat", mdat.toByteArray()));
        return out.toByteArray();
    }

    // ---- H.264 bitstream

    private static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur;
        int n;

        void u(int bits, int v) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = (cur << 1) | ((v >> i) & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
        }

        void ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            u(len - 1, 0);
            u(len, v + 1);
        }

        void se(int v) {
            ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        void align() {
            while (n != 0) u(1, 0);
        }

        byte[] trailing() {
            u(1, 1);
            align();
            return out.toByteArray();
        }
    }

    private static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66);          // profile_idc: baseline
        b.u(8, 0xC0);        // constraint_set0/1
        b.u(8, 30);          // level_idc 3.0
        b.ue(0);             // seq_parameter_set_id
        b.ue(0);             // log2_max_frame_num_minus4
        b.ue(2);             // pic_order_cnt_type
        b.ue(1);             // max_num_ref_frames
        b.u(1, 0);           // gaps_in_frame_num_value_allowed_flag
        b.ue(W / 16 - 1);
        b.ue(H / 16 - 1);
        b.u(1, 1);           // frame_mbs_only_flag
        b.u(1, 1);           // direct_8x8_inference_flag
        b.u(1, 0);           // frame_cropping_flag
        b.u(1, 0);           // vui_parameters_present_flag
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);             // pic_parameter_set_id
        b.ue(0);             // seq_parameter_set_id
        b.u(1, 0);           // entropy_coding_mode_flag: CAVLC
        b.u(1, 0);           // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);             // num_slice_groups_minus1
        b.ue(0);             // num_ref_idx_l0_default_active_minus1
        b.ue(0);             // num_ref_idx_l1_default_active_minus1
        b.u(1, 0);           // weighted_pred_flag
        b.u(2, 0);           // weighted_bipred_idc
        b.se(0);             // pic_init_qp_minus26
        b.se(0);             // pic_init_qs_minus26
        b.se(0);             // chroma_qp_index_offset
        b.u(1, 1);           // deblocking_filter_control_present_flag
        b.u(1, 0);           // constrained_intra_pred_flag
        b.u(1, 0);           // redundant_pic_cnt_present_flag
        return b.trailing();
    }

    /** An IDR picture whose macroblocks are all I_PCM: the samples are stored raw. */
    private static byte[] idrSlice(int idrPicId, int luma) {
        Bits b = new Bits();
        b.ue(0);             // first_mb_in_slice
        b.ue(7);             // slice_type: I (all slices)
        b.ue(0);             // pic_parameter_set_id
        b.u(4, 0);           // frame_num
        b.ue(idrPicId);      // idr_pic_id
        b.u(1, 0);           // no_output_of_prior_pics_flag
        b.u(1, 0);           // long_term_reference_flag
        b.se(0);             // slice_qp_delta
        b.ue(1);             // disable_deblocking_filter_idc
        for (int mb = 0; mb < (W / 16) * (H / 16); mb++) {
            b.ue(25);        // mb_type: I_PCM
            b.align();       // pcm_alignment_zero_bit
            for (int i = 0; i < 256; i++) b.u(8, luma);
            for (int i = 0; i < 128; i++) b.u(8, 0x80);
        }
        return b.trailing();
    }

    /** NAL unit with emulation-prevention bytes. */
    private static byte[] nal(int refIdc, int type, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((refIdc << 5) | type);
        int zeros = 0;
        for (byte x : rbsp) {
            int v = x & 0xFF;
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    // ---- MP4 boxes

    private static byte[] moov(byte[] sps, byte[] pps, int[] sizes, int chunkOffset) {
        int duration = sizes.length * 1000;
        byte[] matrix = be32(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] mvhd = full("mvhd", 0, be32(0, 0, 1000, duration, 0x10000), be(0x100, 2), new byte[10], matrix,
                new byte[24], be(2, 4));
        byte[] tkhd = full("tkhd", 3, be32(0, 0, 1, 0, duration), new byte[8], be(0, 8), matrix, be32(W << 16, H << 16));
        byte[] mdhd = full("mdhd", 0, be32(0, 0, 1000, duration), be(0x55C4, 2), be(0, 2));
        byte[] hdlr = full("hdlr", 0, be(0, 4), ascii("vide"), new byte[12], ascii("VideoHandler\0"));
        byte[] avcC = box("avcC", new byte[]{1, 66, (byte) 0xC0, 30, (byte) 0xFF, (byte) 0xE1}, be(sps.length, 2), sps,
                new byte[]{1}, be(pps.length, 2), pps);
        byte[] avc1 = box("avc1", new byte[6], be(1, 2), new byte[16], be(W, 2), be(H, 2), be32(0x480000, 0x480000, 0),
                be(1, 2), new byte[32], be(0x18, 2), be(0xFFFF, 2), avcC);
        byte[] stsz = full("stsz", 0, be32(0, sizes.length), be32(sizes));
        byte[] stbl = box("stbl", full("stsd", 0, be(1, 4), avc1), full("stts", 0, be32(1, sizes.length, 1000)),
                full("stsc", 0, be32(1, 1, sizes.length, 1)), stsz, full("stco", 0, be32(1, chunkOffset)));
        byte[] minf = box("minf", full("vmhd", 1, new byte[8]), box("dinf", full("dref", 0, be(1, 4), full("url ", 1))), stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    private static byte[] box(String type, byte[]... parts) {
        int len = 8;
        for (byte[] p : parts) len += p.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, be(len, 4), ascii(type));
        write(out, parts);
        return out.toByteArray();
    }

    private static byte[] full(String type, int flags, byte[]... parts) {
        byte[][] all = new byte[parts.length + 1][];
        all[0] = be(flags, 4);
        System.arraycopy(parts, 0, all, 1, parts.length);
        return box(type, all);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] be(long v, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) b[i] = (byte) (v >> (8 * (bytes - 1 - i)));
        return b;
    }

    private static byte[] be32(int... v) {
        byte[] b = new byte[v.length * 4];
        for (int i = 0; i < v.length; i++) System.arraycopy(be(v[i], 4), 0, b, i * 4, 4);
        return b;
    }

    private static byte[] le(int v, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) b[i] = (byte) (v >> (8 * i));
        return b;
    }

    private static void write(ByteArrayOutputStream out, byte[]... parts) {
        for (byte[] p : parts) out.write(p, 0, p.length);
    }
}
