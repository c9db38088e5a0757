// Stand-in for the bus server: its transit network (stops, lines in both directions, buses) read
// from seed.txt, with distances, bus positions that move along a line with the clock, arrival
// times worked out from them, and route plans over the line graph (direct and with one change).
package busserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Transit {
    static final double SPEED = 20 / 3.6;   // bus speed, m/s
    static final double WALK = 1.2;         // walking speed, m/s
    static final int DWELL = 30;            // seconds a bus stands at each stop
    static final int CHANGE = 180;          // seconds counted for a change of line
    static final double WALK_MAX = 1500;    // farthest walk to or from a stop, m

    static final class Stop {
        String id, name, addr;
        double lat, lon;
    }

    static final class Line {
        String id, reverseId, baseName, start, end;
        List<Stop> stops = new ArrayList<>();
        double[] pos;   // metres from the first stop
        int[] arr;      // seconds from departure to the arrival at each stop
        int T;          // seconds for one run, the stand at the terminus included

        String name() {
            return baseName + "(" + stops.get(0).name + "-" + stops.get(stops.size() - 1).name + ")";
        }

        int indexOf(String stopId) {
            for (int i = 0; i < stops.size(); i++)
                if (stops.get(i).id.equals(stopId))
                    return i;
            return -1;
        }
    }

    static final class Bus {
        int id;
        long offset;    // seconds: where on its round trip the bus was when the seed was loaded
        String carNo;
        Line fwd, rev;
    }

    final Map<String, Stop> stops = new LinkedHashMap<>();
    final Map<String, Line> lines = new LinkedHashMap<>();
    final List<Bus> buses = new ArrayList<>();

    void add(String[] f) {
        if (f[0].equals("stop")) {
            Stop s = new Stop();
            s.id = f[1];
            s.name = f[2];
            s.addr = f[3];
            s.lat = Double.parseDouble(f[4]);
            s.lon = Double.parseDouble(f[5]);
            stops.put(s.id, s);
        } else if (f[0].equals("line")) {
            List<Stop> seq = new ArrayList<>();
            for (String id : f[6].split(","))
                seq.add(stops.get(id));
            Line a = line(f, f[1], f[2], seq);
            Collections.reverse(seq);
            Line b = line(f, f[2], f[1], seq);
            lines.put(a.id, a);
            lines.put(b.id, b);
        } else if (f[0].equals("bus")) {
            Bus b = new Bus();
            b.id = buses.size() + 1;
            b.carNo = f[1];
            b.fwd = lines.get(f[2]);
            b.rev = lines.get(b.fwd.reverseId);
            b.offset = Integer.parseInt(f[3]) * 60 - now();
            buses.add(b);
        }
    }

    private static Line line(String[] f, String id, String reverseId, List<Stop> seq) {
        Line l = new Line();
        l.id = id;
        l.reverseId = reverseId;
        l.baseName = f[3];
        l.start = f[4];
        l.end = f[5];
        l.stops.addAll(seq);
        int n = seq.size();
        l.pos = new double[n];
        l.arr = new int[n];
        for (int i = 1; i < n; i++) {
            double d = dist(seq.get(i - 1).lat, seq.get(i - 1).lon, seq.get(i).lat, seq.get(i).lon);
            l.pos[i] = l.pos[i - 1] + d;
            l.arr[i] = l.arr[i - 1] + DWELL + (int) Math.round(d / SPEED);
        }
        l.T = l.arr[n - 1] + DWELL;
        return l;
    }

    /** Great-circle distance in metres. */
    static double dist(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Wall-clock seconds (through Date, which Robolectric's paused clock leaves alone). */
    static long now() {
        return new Date().getTime() / 1000;
    }

    // ---- buses on the move: each runs its line forward, then back, over and over

    /** Where a bus is now: its direction, the last stop it reached, metres run, lat, lon. */
    static final class Place {
        Line line;
        int last;
        double metres, lat, lon;
        boolean standing;
    }

    static Place place(Bus b) {
        int cycle = b.fwd.T + b.rev.T;
        int phase = Math.floorMod(now() + b.offset, cycle);
        Place p = new Place();
        p.line = phase < b.fwd.T ? b.fwd : b.rev;
        int tau = phase < b.fwd.T ? phase : phase - b.fwd.T;   // seconds into the run
        Line l = p.line;
        int j = 0;
        while (j + 1 < l.stops.size() && l.arr[j + 1] <= tau)
            j++;
        p.last = j;
        Stop s = l.stops.get(j);
        p.standing = tau < l.arr[j] + DWELL || j == l.stops.size() - 1;
        if (p.standing) {
            p.metres = l.pos[j];
            p.lat = s.lat;
            p.lon = s.lon;
        } else {
            Stop t = l.stops.get(j + 1);
            double f = (tau - l.arr[j] - DWELL) / (double) (l.arr[j + 1] - l.arr[j] - DWELL);
            p.metres = l.pos[j] + f * (l.pos[j + 1] - l.pos[j]);
            p.lat = s.lat + f * (t.lat - s.lat);
            p.lon = s.lon + f * (t.lon - s.lon);
        }
        return p;
    }

    /** Seconds until the bus reaches stop i of line l; down to -DWELL while it stands there. */
    static int eta(Bus b, Line l, int i) {
        int cycle = b.fwd.T + b.rev.T;
        int phase = Math.floorMod(now() + b.offset, cycle);
        int stopPhase = (l == b.fwd ? 0 : b.fwd.T) + l.arr[i];
        return Math.floorMod(stopPhase - phase + DWELL, cycle) - DWELL;
    }

    List<Bus> busesOf(Line l) {
        List<Bus> r = new ArrayList<>();
        for (Bus b : buses)
            if (b.fwd == l || b.rev == l)
                r.add(b);
        return r;
    }

    /** Seconds until the first of the coming buses reaches stop i of line l (3600 when none: "out of contact"). */
    int nextEta(Line l, int i) {
        List<Object[]> cars = coming(l, i);
        return cars.isEmpty() ? 3600 : (Integer) cars.get(0)[0];
    }

    Bus bus(String carNo) {
        for (Bus b : buses)
            if (b.carNo.equals(carNo))
                return b;
        return null;
    }

    /** The buses of line l on their way to its stop i, nearest first: {eta, metres, stops, car number}. */
    private List<Object[]> coming(Line l, int i) {
        List<Object[]> cars = new ArrayList<>();
        for (Bus b : busesOf(l)) {
            Place p = place(b);
            if (p.line == l && (p.last < i || p.last == i && p.standing))
                cars.add(new Object[] { eta(b, l, i), (int) Math.round(l.pos[i] - p.metres), i - p.last, b.carNo });
        }
        cars.sort(Comparator.comparingInt(c -> (Integer) c[0]));
        return cars;
    }

    /** The coming buses of line l to its stop i, at most three. */
    JSONArray nextCars(Line l, int i) {
        List<Object[]> cars = coming(l, i);
        JSONArray a = new JSONArray();
        for (Object[] c : cars.subList(0, Math.min(3, cars.size())))
            a.add(BusServer.j("time", String.valueOf(c[0]), "dis", String.valueOf(c[1]), "disIndex", String.valueOf(c[2]), "carNo", c[3]));
        return a;
    }

    /** The stops still ahead of a bus on its run, each as "name-HH:mm". */
    JSONArray carStops(Bus b) {
        Place p = place(b);
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        JSONArray a = new JSONArray();
        for (int i = p.last + 1; i < p.line.stops.size(); i++)
            a.add(p.line.stops.get(i).name + "-" + f.format(new Date((now() + eta(b, p.line, i)) * 1000)));
        return a;
    }

    // ---- stops and lines

    /** Stops within r metres of a point, nearest first. */
    List<Stop> near(double lat, double lon, double r) {
        List<Stop> list = new ArrayList<>();
        for (Stop s : stops.values())
            if (dist(lat, lon, s.lat, s.lon) <= r)
                list.add(s);
        list.sort(Comparator.comparingDouble(s -> dist(lat, lon, s.lat, s.lon)));
        return list;
    }

    Stop nearest(double lat, double lon) {
        List<Stop> l = near(lat, lon, Double.MAX_VALUE);
        return l.isEmpty() ? null : l.get(0);
    }

    /** One entry per line leaving stop s (its last stop is left out), with the next bus's arrival. */
    void linesAt(Stop s, JSONArray out) {
        for (Line l : lines.values()) {
            int i = l.indexOf(s.id);
            if (i < 0 || i == l.stops.size() - 1)
                continue;
            Stop next = l.stops.get(i + 1);
            out.add(BusServer.j("lineId", l.id, "lineName", l.name(), "startTime", l.start, "endTime", l.end,
                    "presentArrialTime", String.valueOf(nextEta(l, i)), "nextStationId", next.id, "nextStationName", next.name,
                    "presentStationId", s.id, "presentStationName", s.name));
        }
    }

    static JSONObject stopJson(Stop s) {
        return BusServer.j("id", s.id, "name", s.name, "lat", String.valueOf(s.lat), "lon", String.valueOf(s.lon));
    }

    // ---- route plans

    /** Up to five plans from one point to another, quickest first; empty when no bus beats walking. */
    JSONArray plans(double slat, double slon, double elat, double elon) {
        List<Stop> from = near(slat, slon, WALK_MAX), to = near(elat, elon, WALK_MAX);
        from = from.subList(0, Math.min(4, from.size()));
        to = to.subList(0, Math.min(4, to.size()));
        Map<String, Object[]> best = new LinkedHashMap<>();   // key: the lines ridden
        for (Line a : lines.values())
            for (Stop s : from) {
                int i = a.indexOf(s.id);
                if (i < 0)
                    continue;
                double ws = dist(slat, slon, s.lat, s.lon);
                for (Stop e : to) {
                    int j = a.indexOf(e.id);
                    if (j > i)
                        keep(best, a.id, new Object[] { ws, a, i, j, null, 0, 0, dist(e.lat, e.lon, elat, elon) });
                }
                for (int k = i + 1; k < a.stops.size(); k++)
                    for (Line b : lines.values()) {
                        int m = b.indexOf(a.stops.get(k).id);
                        if (b == a || b.id.equals(a.reverseId) || m < 0)
                            continue;
                        for (Stop e : to) {
                            int j = b.indexOf(e.id);
                            if (j > m)
                                keep(best, a.id + ">" + b.id, new Object[] { ws, a, i, k, b, m, j, dist(e.lat, e.lon, elat, elon) });
                        }
                    }
            }
        List<Object[]> all = new ArrayList<>(best.values());
        all.removeIf(p -> cost(p) >= dist(slat, slon, elat, elon) / WALK);   // walking there is quicker
        all.sort(Comparator.comparingDouble(Transit::cost));
        all.removeIf(p -> cost(p) > 2 * cost(all.get(0)));   // far slower than the quickest
        JSONArray plans = new JSONArray();
        for (Object[] p : all.subList(0, Math.min(5, all.size())))
            plans.add(plan(p, slat, slon, elat, elon));
        return plans;
    }

    private static void keep(Map<String, Object[]> best, String key, Object[] p) {
        Object[] old = best.get(key);
        if (old == null || cost(p) < cost(old))
            best.put(key, p);
    }

    /** Seconds of a plan {walk to start, line a, i, k, line b or null, m, j, walk from end}. */
    private static double cost(Object[] p) {
        Line a = (Line) p[1], b = (Line) p[4];
        double t = ((Double) p[0] + (Double) p[7]) / WALK + a.arr[(Integer) p[3]] - a.arr[(Integer) p[2]];
        return b == null ? t : t + CHANGE + b.arr[(Integer) p[6]] - b.arr[(Integer) p[5]];
    }

    private static JSONObject plan(Object[] p, double slat, double slon, double elat, double elon) {
        Line a = (Line) p[1], b = (Line) p[4];
        int i = (Integer) p[2], k = (Integer) p[3];
        JSONArray segs = new JSONArray();
        Stop board = a.stops.get(i);
        JSONObject first = BusServer.j("bus_line", ride(a, i, k));
        if ((Double) p[0] > 1)
            first.put("walk_line", walk(slat, slon, board.lat, board.lon));
        segs.add(first);
        Line last = a;
        int lastIdx = k;
        if (b != null) {
            segs.add(BusServer.j("bus_line", ride(b, (Integer) p[5], (Integer) p[6])));
            last = b;
            lastIdx = (Integer) p[6];
        }
        Stop alight = last.stops.get(lastIdx);
        if ((Double) p[7] > 1)
            segs.add(BusServer.j("walk_line", walk(alight.lat, alight.lon, elat, elon)));
        return BusServer.j("time", String.valueOf(Math.round(cost(p))), "walking_distance",
                String.valueOf(Math.round((Double) p[0] + (Double) p[7])), "segents", segs);
    }

    private static JSONObject walk(double lat1, double lon1, double lat2, double lon2) {
        double d = dist(lat1, lon1, lat2, lon2);
        return BusServer.j("duration", String.valueOf(Math.round(d / WALK)), "distance", Math.round(d),
                "polyline", lon1 + "," + lat1 + ";" + lon2 + "," + lat2,
                "start_point", BusServer.j("lon", lon1, "lat", lat1), "end_point", BusServer.j("lon", lon2, "lat", lat2));
    }

    private static JSONObject ride(Line l, int i, int j) {
        StringBuilder poly = new StringBuilder();
        for (int x = i; x <= j; x++)
            poly.append(l.stops.get(x).lon).append(',').append(l.stops.get(x).lat).append(x < j ? ";" : "");
        Stop s = l.stops.get(i), e = l.stops.get(j);
        return BusServer.j("stop_sites", String.valueOf(j - i), "name", l.name(), "duration", String.valueOf(l.arr[j] - l.arr[i]),
                "distance", Math.round(l.pos[j] - l.pos[i]), "start_service_time", l.start, "end_service_time", l.end,
                "polyline", poly.toString(), "start_point", BusServer.j("lon", s.lon, "lat", s.lat, "name", s.name),
                "end_point", BusServer.j("lon", e.lon, "lat", e.lat, "name", e.name));
    }
}
