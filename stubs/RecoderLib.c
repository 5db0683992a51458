/*
 * Stand-in for RecoderLib, the app's native recording and playback engine, which is not available.
 *
 * It keeps the engine's numbered command protocol (JNIRunFunc, JNIStringFunc, JNIObjectFunc and
 * rGte2n, exported for every class that declares them) and runs one take at a time by the wall
 * clock. Recording stands in for the microphone with silence: it writes a real FLAC, Ogg or MP3
 * file whose length follows the recorded (unpaused) time, with its header total kept current
 * (FLAC STREAMINFO, Ogg Vorbis identification header and granule positions, MP3 Xing frame
 * count), and reports an input level that follows the clock. Playback makes no sound: it reads
 * the rate and length from the file and moves the position at the chosen speed. The Ogg pages
 * carry placeholder Vorbis packets, so those files do not decode in other players.
 * Licence, key and version codes are handed back or stored: nothing is decoded or decided here.
 * The only error it reports is a file that cannot be created or opened (end state 5); it never
 * reports a new version or a licence answer of its own.
 */
#include <jni.h>
#include <fcntl.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#define PATHLEN 4096

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static long long now;	/* ms on the monotonic clock, read at the start of every call */
static unsigned char buf[131072 + 64];	/* scratch for the file readers, used under the lock */

/* Settings: each keeps its value until it is set again; code 1 takes what the take needs. */
static struct {
	long long mode, fmt, rate, limit, speed, repeat;
	long long sdk, mic, level, speedMode, bass, eq, reverb, lic311, lic312;
	int salt;
	char root[PATHLEN], name[PATHLEN];
} cfg = { .rate = 44100, .speed = 100 };

/* The current or last take. */
static struct {
	int mode, state, end, fmt, spf;	/* spf: samples per frame or page written */
	long long rate, limit, speed;	/* limit in samples, 0 = none */
	long long base, done;	/* clock at the last re-base; active ms (record) or position (play) then */
	long long pos, total;	/* play: position and length in samples */
	long long written, bytes;	/* record: samples and bytes in the file */
	unsigned seq;	/* next Ogg page number */
	FILE *f;
	char path[2 * PATHLEN + 32];	/* root + "/SampleLabs/DaRecorder/" + name */
} t;

/* File info for the path sent with 17 or 54, one slot per calling thread. */
static _Thread_local struct {
	char path[PATHLEN];
	int ok, fmt;
	long long rate, total;
} info;

static const char *presets[] = { "Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal",
		"Hip Hop", "Jazz", "Pop", "Rock" };
/* Returned one byte at a time by 303; fixed so the licence preferences stay readable. */
static const signed char salt[20] = { 46, -11, 87, 3, -120, 64, 19, -77, 101, -9, 38, 55, -93, 12,
		70, -48, 29, 114, -66, 81 };

/* ---- bytes and checksums ---- */

static void be(unsigned char *p, unsigned long long v, int n)
{
	while (n--) {
		p[n] = v;
		v >>= 8;
	}
}

static void le(unsigned char *p, unsigned long long v, int n)
{
	for (int i = 0; i < n; i++, v >>= 8)
		p[i] = v;
}

static unsigned long long getbe(const unsigned char *p, int n)
{
	unsigned long long v = 0;
	for (int i = 0; i < n; i++)
		v = v << 8 | p[i];
	return v;
}

static unsigned long long getle(const unsigned char *p, int n)
{
	unsigned long long v = 0;
	while (n--)
		v = v << 8 | p[n];
	return v;
}

/* MSB-first CRC with init 0 and no final xor: FLAC CRC-8 and CRC-16, Ogg CRC-32. */
static unsigned crc(const unsigned char *p, size_t n, int bits, unsigned poly)
{
	unsigned c = 0, top = 1u << (bits - 1), mask = bits == 32 ? ~0u : (1u << bits) - 1;
	while (n--) {
		c ^= (unsigned)*p++ << (bits - 8);
		for (int k = 0; k < 8; k++)
			c = c & top ? c << 1 ^ poly : c << 1;
		c &= mask;
	}
	return c;
}

/* ---- writing a recording ---- */

static void put(const void *p, size_t n)
{
	fwrite(p, 1, n, t.f);
	t.bytes += n;
}

static void patch(long off, const unsigned char *p, size_t n)
{
	fseek(t.f, off, SEEK_SET);
	fwrite(p, 1, n, t.f);
	fseek(t.f, 0, SEEK_END);
}

/* STREAMINFO bytes 18-25: rate, mono, 16 bits, total samples. */
static void flacTotal(unsigned char *p)
{
	be(p, (unsigned long long)t.rate << 44 | 15ULL << 36 | t.written, 8);
}

/* One FLAC frame of n silent samples (VERBATIM, so the size is that of real audio). */
static void flacFrame(long long n)
{
	static unsigned char f[16 + 2 * 4096 + 2];
	unsigned long long num = t.written / 4096;
	int k = 4, u = 1;
	f[0] = 0xFF;
	f[1] = 0xF8;
	f[2] = n == 4096 ? 0xC0 : 0x70;	/* 4096 samples, or the count at the header end */
	f[3] = 0x08;	/* mono, 16 bits */
	if (num < 0x80)	/* frame number, coded like UTF-8 */
		f[k++] = num;
	else {
		while (num >> (5 * ++u + 1))
			;
		for (int i = u - 1; i > 0; i--, num >>= 6)
			f[k + i] = 0x80 | (num & 0x3F);
		f[k] = (0xFF00 >> u & 0xFF) | num;
		k += u;
	}
	if (n != 4096) {
		be(f + k, n - 1, 2);
		k += 2;
	}
	f[k] = crc(f, k, 8, 0x07);
	f[++k] = 0x02;	/* VERBATIM subframe */
	memset(f + ++k, 0, 2 * n);
	k += 2 * n;
	be(f + k, crc(f, k, 16, 0x8005), 2);
	put(f, k + 2);
	t.written += n;
}

/* One Ogg page holding packets of n1 and (if n2 >= 0) n2 bytes from d. */
static void oggPage(int type, long long granule, const unsigned char *d, int n1, int n2)
{
	static unsigned char p[8192];
	int ns = 0, len = n1 + (n2 > 0 ? n2 : 0);
	memcpy(p, "OggS", 4);
	p[4] = 0;
	p[5] = type;
	le(p + 6, granule, 8);
	le(p + 14, 0x44615265, 4);	/* serial */
	le(p + 18, t.seq++, 4);
	memset(p + 22, 0, 4);
	for (int i = 0, n = n1; i < 2 && n >= 0; i++, n = n2) {
		for (; n >= 255; n -= 255)
			p[27 + ns++] = 255;
		p[27 + ns++] = n;
	}
	p[26] = ns;
	memcpy(p + 27 + ns, d, len);
	len += 27 + ns;
	le(p + 22, crc(p, len, 32, 0x04C11DB7), 4);
	put(p, len);
}

/* One MP3 frame of silence, or the Xing frame that leads the file. */
static void mp3Frame(int xing)
{
	unsigned char f[417] = { 0xFF, 0xFB, 0x90, 0xC4 };	/* MPEG-1 128 kbit/s 44100 mono */
	int x = 21;
	if (t.rate != 44100) {
		f[1] = t.rate == 22050 ? 0xF3 : 0xE3;	/* MPEG-2 64 kbit/s, MPEG-2.5 32 kbit/s */
		f[2] = t.rate == 22050 ? 0x80 : 0x40;
		x = 13;
	}
	if (xing) {
		memcpy(f + x, "Xing", 4);
		f[x + 7] = 1;	/* flags: frame count present, at x + 8 */
	} else
		t.written += t.spf;
	put(f, t.rate == 44100 ? 417 : 208);
}

/* One frame or page of n samples; last marks the Ogg end of stream. */
static void block(long long n, int last)
{
	static const unsigned char zero[512];
	if (t.fmt == 0)
		flacFrame(n);
	else if (t.fmt == 1) {
		oggPage(last ? 4 : 0, t.written + n, zero, n / 8 > 0 ? n / 8 : 1, -1);
		t.written += n;
	} else
		mp3Frame(0);
}

/* Keeps the header total current and the file on disk. */
static void flush(void)
{
	unsigned char b[8];
	if (t.fmt == 0) {
		flacTotal(b);
		patch(18, b, 8);
	} else if (t.fmt == 2) {
		be(b, t.written / t.spf, 4);
		patch(t.rate == 44100 ? 29 : 21, b, 4);
	}
	fflush(t.f);
}

/* Appends whole frames up to due samples. */
static void writeTo(long long due)
{
	int any = 0;
	for (; due - t.written >= t.spf; any = 1)
		block(t.spf, 0);
	if (any)
		flush();
}

static void mkdirs(char *p)
{
	for (char *s = p + 1; *s; s++)
		if (*s == '/') {
			*s = 0;
			mkdir(p, 0777);
			*s = '/';
		}
	mkdir(p, 0777);
}

static int startRecording(void)
{
	t.fmt = cfg.fmt == 0 ? 0 : cfg.fmt == 1 ? 1 : 2;
	t.rate = cfg.rate > 0 ? cfg.rate : 44100;
	if (t.fmt == 2)
		t.rate = t.rate <= 11025 ? 11025 : t.rate <= 22050 ? 22050 : 44100;
	t.spf = t.fmt != 2 ? 4096 : t.rate == 44100 ? 1152 : 576;
	t.limit = cfg.limit > 0 ? cfg.limit * t.rate : 0;
	if (!(t.f = fopen(t.path, "wb")))
		return -1;
	if (t.fmt == 0) {
		unsigned char h[42] = { 'f', 'L', 'a', 'C', 0x80, 0, 0, 34, 0x10, 0, 0x10, 0 };
		flacTotal(h + 18);
		put(h, 42);
	} else if (t.fmt == 1) {
		static const char vendor[] = "RecoderLib stand-in";
		int n = sizeof vendor - 1;
		unsigned char h[80] = { 1, 'v', 'o', 'r', 'b', 'i', 's' };
		h[11] = 1;	/* mono */
		le(h + 12, t.rate, 4);
		le(h + 20, t.rate, 4);	/* nominal bitrate: the data packets hold one bit a sample */
		h[28] = 0xB8;	/* block sizes 256 and 2048 */
		h[29] = 1;
		oggPage(2, 0, h, 30, -1);
		memset(h, 0, sizeof h);	/* comment header, then a placeholder setup header */
		memcpy(h, "\3vorbis", 7);
		le(h + 7, n, 4);
		memcpy(h + 11, vendor, n);
		h[n + 15] = 1;
		memcpy(h + n + 16, "\5vorbis", 7);
		oggPage(0, 0, h, n + 16, 8);
	} else
		mp3Frame(1);
	flush();
	return 0;
}

/* Closes the recording with exactly due samples (MP3: whole frames). */
static void closeRecording(long long due)
{
	writeTo(due);
	if (t.fmt == 1 || due > t.written)
		block(due - t.written, 1);
	if (t.fmt == 2) {
		unsigned char tag[128] = { 'T', 'A', 'G' };	/* ID3v1, for the editor's copy of it */
		put(tag, 128);
	}
	flush();
	fclose(t.f);
	t.f = NULL;
}

/* ---- reading file info ---- */

static int mp3Header(const unsigned char *h, long long *rate, int *spf, int *len)
{
	static const short kbps[2][15] = { { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 },
			{ 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 } };
	int v = h[1] >> 3 & 3, b = h[2] >> 4, r = h[2] >> 2 & 3;	/* v: 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5 */
	if (h[0] != 0xFF || (h[1] & 0xE6) != 0xE2 || v == 1 || !b || b == 15 || r == 3)
		return 0;	/* Layer III only */
	*rate = (r == 0 ? 44100 : r == 1 ? 48000 : 32000) >> (v == 3 ? 0 : v == 2 ? 1 : 2);
	*spf = v == 3 ? 1152 : 576;
	*len = (v == 3 ? 144 : 72) * kbps[v != 3][b] * 1000 / *rate + (h[2] >> 1 & 1);
	return 1;
}

static int mp3Info(int fd, long long off, long long size, long long *rate, long long *total)
{
	unsigned char h[48] = { 0 };
	long long p = -1, r, frames;
	int spf, len, s, l, n = pread(fd, buf, 65536, off);
	/* The first frame header that another header, the ID3v1 tag or the end of file follows. */
	for (int i = 0; i + 4 <= n && p < 0; i++)
		if (mp3Header(buf + i, rate, &spf, &len) && (pread(fd, h, 4, off + i + len) < 4
				|| !memcmp(h, "TAG", 3) || mp3Header(h, &r, &s, &l)))
			p = off + i;
	if (p < 0)
		return -1;
	/* A leading Xing or Info frame holds the header, not audio. */
	pread(fd, h, 48, p);
	n = 4 + ((h[1] >> 3 & 3) == 3 ? (h[3] >> 6 == 3 ? 17 : 32) : (h[3] >> 6 == 3 ? 9 : 17));
	frames = memcmp(h + n, "Xing", 4) && memcmp(h + n, "Info", 4) ? 0 : -1;
	for (; p + 4 <= size && pread(fd, h, 4, p) == 4 && mp3Header(h, &r, &s, &l); p += l)
		frames++;
	*total = frames * spf;
	return 0;
}

static int flacInfo(int fd, long long off, long long size, long long *rate, long long *total)
{
	unsigned char h[42];
	long long p = off + 4;
	if (pread(fd, h, 42, off) != 42 || (h[4] & 0x7F) != 0 || !(*rate = getbe(h + 18, 3) >> 4))
		return -1;
	if ((*total = getbe(h + 21, 5) & 0xFFFFFFFFFULL))
		return 0;
	/* Length not in the header: skip the metadata and count the frames' samples. */
	while (pread(fd, h, 4, p) == 4 && (p += 4 + getbe(h + 1, 3), !(h[0] & 0x80)))
		;
	for (; p < size; p += 65536) {
		int n = pread(fd, buf, 65536 + 16, p);
		for (int i = 0; i < 65536 && i + 16 <= n; i++) {
			unsigned char *f = buf + i;
			int bc = f[2] >> 4, rc = f[2] & 15, u = 0, k;
			if (f[0] != 0xFF || (f[1] & 0xFE) != 0xF8 || !bc || rc == 15)
				continue;
			while (u < 8 && (f[4] << u & 0x80))
				u++;
			if (u == 1 || u > 7)
				continue;
			k = 4 + (u ? u : 1);
			long long bs = bc == 1 ? 192 : bc <= 5 ? 576 << (bc - 2) : bc == 6 ? f[k] + 1
					: bc == 7 ? (long long)getbe(f + k, 2) + 1 : 256 << (bc - 8);
			k += (bc == 6) + 2 * (bc == 7) + (rc == 12) + 2 * (rc == 13 || rc == 14);
			if (crc(f, k, 8, 0x07) == f[k]) {
				*total += bs;
				i += k;
			}
		}
	}
	return 0;
}

static int oggInfo(int fd, long long off, long long size, long long *rate, long long *total)
{
	unsigned char h[300] = { 0 };
	if (pread(fd, h, 300, off) < 58 || h[4] || !(h[5] & 2))
		return -1;
	unsigned char *v = h + 27 + h[26];
	if (memcmp(v, "\1vorbis", 7) || !(*rate = getle(v + 12, 4)))
		return -1;
	/* Total: the granule of the last page that has one. */
	long long from = size - 131072 > off ? size - 131072 : off;
	int n = pread(fd, buf, 131072, from);
	*total = 0;
	for (int i = n - 14; i >= 0; i--)
		if (!memcmp(buf + i, "OggS", 4) && !buf[i + 4] && getle(buf + i + 6, 8) != ~0ULL) {
			*total = getle(buf + i + 6, 8);
			break;
		}
	return 0;
}

/* FLAC, Ogg Vorbis or MPEG Layer III, after any ID3v2 tag: format, rate and total, or -1. */
static int parse(const char *path, int *fmt, long long *rate, long long *total)
{
	unsigned char h[10] = { 0 };
	long long off = 0, size;
	int r, fd = open(path, O_RDONLY);
	if (fd < 0)
		return -1;
	size = lseek(fd, 0, SEEK_END);
	if (pread(fd, h, 10, 0) == 10 && !memcmp(h, "ID3", 3))
		off = 10 + (h[5] & 0x10 ? 10 : 0) + ((h[6] & 0x7F) << 21 | (h[7] & 0x7F) << 14
				| (h[8] & 0x7F) << 7 | (h[9] & 0x7F));
	memset(h, 0, 4);
	pread(fd, h, 4, off);
	if (!memcmp(h, "fLaC", 4))
		r = flacInfo(fd, off, size, rate, total), *fmt = 0;
	else if (!memcmp(h, "OggS", 4))
		r = oggInfo(fd, off, size, rate, total), *fmt = 1;
	else
		r = mp3Info(fd, off, size, rate, total), *fmt = 2;
	close(fd);
	return r;
}

/* ---- the take ---- */

/* Ends the take; a recording is written out to its exact length first. */
static void finish(long long end)
{
	if (t.mode == 0 && t.f) {
		long long due = (t.done + (t.state == 1 ? now - t.base : 0)) * t.rate / 1000;
		closeRecording(t.limit && due > t.limit ? t.limit : due);
	}
	t.state = 0;
	t.end = end;
}

/* Brings the take forward to now. */
static void advance(void)
{
	struct timespec ts;
	clock_gettime(CLOCK_MONOTONIC, &ts);
	now = ts.tv_sec * 1000LL + ts.tv_nsec / 1000000;
	if (t.state != 1)
		return;
	if (t.mode == 0) {
		long long due = (t.done + now - t.base) * t.rate / 1000;
		if (t.limit && due >= t.limit)
			finish(4);
		else
			writeTo(due);
		return;
	}
	t.pos = t.done + (now - t.base) * t.rate * t.speed / 100000;
	if (t.pos < t.total)
		return;
	if (cfg.repeat == 1 && t.total > 0) {
		t.pos = t.done = t.pos % t.total;
		t.base = now;
	} else {
		t.pos = t.total;
		t.state = 0;
		t.end = 0;
	}
}

static long long start(void)
{
	const char *root = cfg.root[0] ? cfg.root : getenv("EXTERNAL_STORAGE");
	char *slash;
	if (t.state)
		finish(1);
	t.mode = cfg.mode == 1;
	t.end = 0;
	t.pos = t.done = t.written = t.bytes = 0;
	t.seq = 0;
	t.base = now;
	snprintf(t.path, sizeof t.path, "%s/SampleLabs/DaRecorder/%s", root ? root : "/sdcard", cfg.name);
	if (t.mode == 0) {
		*(slash = strrchr(t.path, '/')) = 0;
		mkdirs(t.path);
		*slash = '/';
	}
	if (t.mode == 0 ? startRecording() : parse(t.path, &t.fmt, &t.rate, &t.total)) {
		t.state = 0;
		t.end = 5;
		return -1;
	}
	t.speed = cfg.speed;
	t.state = 1;
	return 0;
}

static long long run(long long code, long long arg)
{
	int live = t.mode == 0 && t.state && !strcmp(info.path, t.path);
	switch (code) {
	case 201: cfg.mode = arg; break;
	case 202: cfg.fmt = arg; break;
	case 203: cfg.rate = arg; break;
	case 208: cfg.limit = arg; break;
	case 209: cfg.sdk = arg; break;
	case 211: cfg.bass = arg; break;
	case 212: cfg.eq = arg; break;
	case 213: cfg.reverb = arg; break;
	case 214: cfg.mic = arg; break;
	case 215: cfg.level = arg; break;
	case 216: cfg.repeat = arg; break;
	case 219: cfg.speedMode = arg; break;
	case 311: cfg.lic311 = arg; break;
	case 312: cfg.lic312 = arg; break;
	case 302: cfg.salt = 0; break;
	case 303: return salt[cfg.salt++ % 20];
	case 218:
		cfg.speed = arg;
		if (t.mode == 1 && t.state) {
			t.done = t.pos;
			t.base = now;
			t.speed = arg;
		}
		break;
	case 204:
		if (arg == 2 && t.state == 1) {
			if (t.mode == 1)
				t.done = t.pos;
			else
				t.done += now - t.base;
			t.state = 2;
		} else if (arg == 1 && t.state == 2) {
			t.base = now;
			t.state = 1;
		}
		break;
	case 205:
		if (t.mode == 1 && t.state) {
			t.pos = t.done = arg < 0 ? 0 : arg > t.total ? t.total : arg;
			t.base = now;
		}
		break;
	case 1: return start();
	case 2:
		if (t.state)
			finish(arg);
		break;
	case 101: return t.mode;
	case 107: return t.state;
	case 108: return t.end;
	case 110: return t.rate ? (t.mode ? t.pos : t.written) * 10 / t.rate : 0;
	case 113: return 1;
	case 115: return t.mode ? 0 : t.bytes;
	case 105: {	/* a level that rises and falls with the clock, 2..9 */
		int k = now / 100 % 14;
		return t.mode == 0 && t.state == 1 ? 2 + (k < 8 ? k : 14 - k) : 0;
	}
	case 111: return 10;
	case 106: return live ? t.fmt : !info.ok ? -1 : arg >= 0 && arg <= 2 ? arg : info.fmt;
	case 104: return live ? t.rate : info.ok ? info.rate : 0;
	case 102: return live ? (t.written > 1 ? t.written : 1) : info.ok ? info.total : 0;
	}
	return 0;	/* 0, 114 and unknown codes */
}

/* UTF-16 to real UTF-8 (GetStringUTFChars would give modified UTF-8). */
static void utf8(JNIEnv *env, jstring s, char *out, int size)
{
	int n = 0;
	if (s) {
		jsize len = (*env)->GetStringLength(env, s);
		const jchar *c = (*env)->GetStringChars(env, s, NULL);
		for (jsize i = 0; i < len && n < size - 5; i++) {
			unsigned u = c[i];
			if (u >= 0xD800 && u < 0xDC00 && i + 1 < len && c[i + 1] >= 0xDC00 && c[i + 1] < 0xE000)
				u = 0x10000 + ((u - 0xD800) << 10) + (c[++i] - 0xDC00);
			if (u < 0x80)
				out[n++] = u;
			else {
				int k = u < 0x800 ? 1 : u < 0x10000 ? 2 : 3;
				out[n++] = (0xFF00 >> (k + 1) & 0xFF) | u >> 6 * k;
				while (k--)
					out[n++] = 0x80 | (u >> 6 * k & 0x3F);
			}
		}
		(*env)->ReleaseStringChars(env, s, c);
	}
	out[n] = 0;
}

static jlong runFunc(jlong code, jlong arg)
{
	pthread_mutex_lock(&lock);
	advance();
	jlong r = run(code, arg);
	pthread_mutex_unlock(&lock);
	return r;
}

static jstring stringFunc(JNIEnv *env, jlong code, jstring arg)
{
	char s[PATHLEN];
	const char *r = "";
	utf8(env, arg, s, sizeof s);
	pthread_mutex_lock(&lock);
	advance();
	if (code == 206 || code == 207) {
		if (code == 207)
			strcpy(cfg.name, s);
		else if (s[0] == '/')
			strcpy(cfg.root, s);
		r = NULL;
	} else if (code == 17 || code == 54) {
		strcpy(info.path, s);
		info.ok = parse(s, &info.fmt, &info.rate, &info.total) == 0;
		r = NULL;
	} else if ((code & ~0xFFLL) == 0x1C00)	/* equalizer preset names, as many as 111 gives */
		r = presets[code & 0xFF];
	pthread_mutex_unlock(&lock);
	if (code == 301)	/* the key is handed back unchanged */
		return arg;
	return r ? (*env)->NewStringUTF(env, r) : NULL;
}

#define EXPORT(cls) \
	JNIEXPORT jlong JNICALL Java_com_quaderen_darecorder_##cls##_JNIRunFunc(JNIEnv *env, \
			jclass c, jlong code, jlong arg) \
	{ \
		return runFunc(code, arg); \
	} \
	JNIEXPORT jstring JNICALL Java_com_quaderen_darecorder_##cls##_JNIStringFunc(JNIEnv *env, \
			jclass c, jlong code, jstring arg) \
	{ \
		return stringFunc(env, code, arg); \
	}

EXPORT(SuperRecorderActivity)
EXPORT(NotifyService)
EXPORT(TimerRecService)
EXPORT(LicenseValidator)
EXPORT(ActivityReceiver)

/* 217 hands over the activity: no reference is kept. */
JNIEXPORT jobject JNICALL Java_com_quaderen_darecorder_SuperRecorderActivity_JNIObjectFunc(JNIEnv *env,
		jclass c, jlong code, jobject arg)
{
	runFunc(0, 0);	/* code 0 only brings the take forward */
	return NULL;
}

JNIEXPORT jlong JNICALL Java_com_quaderen_darecorder_SuperRecorderActivity_rGte2n(JNIEnv *env,
		jclass c, jlong a, jlong b)
{
	return runFunc(0, 0);
}
