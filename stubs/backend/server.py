#!/usr/bin/env python3
"""Stand-in for the app's backend: a small local server that answers the app's requests in place
of the game's own service.

Start:  python3 stubs/backend/server.py PORT [--apk-version N] [--registered-hours H]
It listens on 127.0.0.1:PORT and 127.0.0.1:PORT+1 (the app's pages sit on the next port, as 80
and 81 in the code) and serves the same on both:
  POST /rlgx/6571/getvalue   form field value = {"0":[action, user, arg2..arg10, ...]}
                             -> {"0":[event], "1":[strings...]}, laid out as JsBridgeHandler reads
  GET  /xinrenbikan_bzdd.htm newbie-guide page
  GET  /pic/<n>.png          the picture of idiom n (a small generated PNG)
  GET  /bzdd.apk             a plain file for the update download
  GET  /b4.html              a plain page in place of the ad page
The app is pointed here with -Dbzdd.backend=127.0.0.1:PORT (AppUtils.backendUrl).
Argument positions are those of app.net.RequestParams (its javadoc has the table).

Each user's gold, cash, counters, bubbles, water slots and contest states live in memory; every
reply is computed from them and from the request. A request with an empty user counts for the last
user seen (the Mine tab logs in and withdraws with MainActivity.localAccount, "" until a WeChat
account is bound). Daily values start over on a new day; the action setTime moves the stand-in's
calendar one day on, resetgo forgets all users. The first login_110 of a day for an account (the
account the request carries, "" included) is answered with the day's login reward, every later one
that day with "-1". A login_110 with the empty account comes from a start that has not named its
user yet: its reward is credited to the next new user id, which the same start then sends, and the
reply's gold is that user's starting gold. The server never sends the events checkad_110 or
qiandao_110.
Each request is logged on stdout, one line each.
"""
import argparse
import datetime
import json
import struct
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

# Rules (amounts per action), not totals.
GAME_REWARD = 10            # one wheel spin, tree shake or egg (the pages add 10 locally too)
SIGNUP_REWARD = 100         # the contest sign-up ad (guanggaopage adds 100 locally too)
DAILY_GAME_COUNT = 60       # plays per game and day (the app's own default)
STEPS_REWARD = 80           # the daily-steps exchange (HomeFragment adds 80 locally too)
DAKA_REWARD = 30            # one water check-in
EIGHT_CUPS_REWARD = 800     # all eight water slots done
IDIOM_REWARD = 20           # a solved idiom or idiom chain (getchengyu [13] is the reward)
LOGIN_REWARD = 58           # the first login of a day (two digits: denglujiangli doubles substring(1,3))
SHARE_REWARD = 50           # one share to WeChat
HOME_BUBBLES = ["22", "35", "10", "25"]     # the app's default bubble amounts
HESHUI_BUBBLES = ["40", "34", "21", "47"]
SLOTS = ["630", "830", "1000", "1230", "1500", "1700", "1900", "2100"]
WITHDRAW_CENTS = {"tixian03": 30, "tixian2": 50, "tixian3": 100}
GOLD_PER_CENT = 100         # 10000 gold = 1 yuan
AD_FACTOR = {"zajindan": 3, "yaoqianshu": 3, "zhuanpan": 3, "chengyuzhengque": 3,
             "chengyujielongAD": 3, "lingjinbijiangli": 2}    # as the pages scale the shown amount
STAGE_STEPS = {"100": 1500, "140": 3000, "180": 4500, "200": 6000}  # step-goal reward -> steps
CONTEST_POOL = {"3000": 100, "5000": 200}   # prize pool per signed-up user

IDIOMS = [("画蛇添足", "画蛇时给蛇添上脚。比喻做多余的事，反而不恰当。"),
          ("守株待兔", "守在树桩旁等兔子撞死。比喻死守经验不知变通，或妄想不劳而获。"),
          ("对牛弹琴", "对着牛弹琴。比喻对不懂道理的人讲道理，白费口舌。"),
          ("亡羊补牢", "丢了羊再修羊圈。比喻出了问题以后及时补救。"),
          ("井底之蛙", "井底下的青蛙。比喻见识狭窄的人。"),
          ("望梅止渴", "想着梅子的酸味而止渴。比喻用空想安慰自己。")]
CHAINS = [("一心一意", "心想事成"), ("马到成功", "成千上万"), ("画龙点睛", "龙飞凤舞"),
          ("一帆风顺", "八面威风"), ("千军万马", "马到成功")]

lock = threading.Lock()
users = {}
logins = {}                 # account -> the days it logged in
# days_on: the days setTime moved the calendar on; last_user: whom a request with an empty user
# counts for; start (after a login_110 with the empty account): the next new user's starting gold
state = {"days_on": 0, "last_user": ""}
settings = {}


def today():
    return datetime.date.today() + datetime.timedelta(days=state["days_on"])


def user(key):
    gold = state.pop("start", {"gold": 0})["gold"] if key and key not in users else 0
    key = key or state["last_user"]
    state["last_user"] = key
    u = users.setdefault(key, {"gold": gold, "cents": 0, "idiom": 0, "chain": 0, "day": None,
                               "registered": time.time() - settings["registered_hours"] * 3600})
    if u["day"] != today():
        u.update(day=today(), games={"zhuanpan": DAILY_GAME_COUNT, "yaoyiyao": DAILY_GAME_COUNT,
                                     "zajindan": DAILY_GAME_COUNT},
                 idioms=DAILY_GAME_COUNT, chains=DAILY_GAME_COUNT, home=list(HOME_BUBBLES),
                 heshui=list(HESHUI_BUBBLES), home_claims=0, heshui_claims=0,
                 slots=dict.fromkeys(SLOTS, "null"), eight_cups="null", steps_done="0", steps=0,
                 withdrawn=False, contests={"3000": "null", "5000": "null"}, shares=0)
    return u


def others(text, count, pool):
    """count characters of pool that are not in text, in order, without repeats."""
    out = []
    for ch in "".join(pool):
        if ch not in text and ch not in out:
            out.append(ch)
    return out[:count]


# ---- one handler per action: (user, args, host) -> (event, payload) ----

def sync_gold(u, args, host):
    return "getkanxiaohua1", [u["gold"], 0, 0]


def login(u, args, host):
    if not args[1]:  # a start that has not named its user yet: its next new user id takes this gold
        u = state["start"] = {"gold": 0}
    days = logins.setdefault(args[1], set())
    reward = "-1" if today() in days else LOGIN_REWARD
    if reward != "-1":
        days.add(today())
        u["gold"] += reward
    return "getloginjiangli", [u["gold"], reward, len(days)]


def share(u, args, host):
    u["gold"] += SHARE_REWARD
    u["shares"] += 1
    return "fenxiangjiangli", [u["gold"], u["shares"], SHARE_REWARD]


def bubbles(u, args, host):
    return "getlingqujinbi", u["home"] + u["heshui"]


def update(u, args, host):
    return "updateapk", [settings["apk_version"], "发现新版本", "新版本已发布，请更新。",
                         "http://%s/bzdd.apk" % host]


def ack(u, args, host):
    return "getshenhestate", []


def reset_all(u, args, host):
    users.clear()
    logins.clear()
    state.pop("start", None)
    state["last_user"] = ""
    return ack(u, args, host)


def next_day(u, args, host):
    state["days_on"] += 1
    return ack(u, args, host)


def steps_exchange(u, args, host):
    reward = STEPS_REWARD if u["steps_done"] == "0" else 0
    u["gold"] += reward
    u["steps_done"] = "1"
    return "duihuanbushu", [u["gold"], reward, "1" if reward else "0"]


def claim_bubble(name, event, key):
    def handler(u, args, host):
        slot = int(args[2]) - 1
        if u[name][slot] != "null":
            u["gold"] += int(u[name][slot])
            u[name][slot] = "null"
            u[key] += 1
        return event, [u["gold"], u[key]]
    return handler


def daka(u, args, host):
    reward = DAKA_REWARD if u["slots"].get(args[2]) == "null" else 0
    if reward:
        u["slots"][args[2]] = "1"
        u["gold"] += reward
    return "heshuidaka", [u["gold"], reward] + [u["slots"][slot] for slot in SLOTS]


def eight_cups(u, args, host):
    reward = EIGHT_CUPS_REWARD if u["eight_cups"] == "null" and all(
        v == "1" for v in u["slots"].values()) else 0
    if reward:
        u["gold"] += reward
        u["eight_cups"] = "1"
    return "getheshui800", [u["gold"], reward, u["eight_cups"]]


def withdraw(u, args, host):
    cents = WITHDRAW_CENTS[args[0]]
    hours = int((time.time() - u["registered"]) // 3600)
    if hours >= 24 and not u["withdrawn"] and u["cents"] >= cents:
        u["cents"] -= cents
        u["withdrawn"] = True
    flag = "false" if u["withdrawn"] else "true"
    return args[0], ["%.2f" % (u["cents"] / 100)] + [flag] * 6 + [hours, "%g" % (cents / 100)]


def exchange(u, args, host):
    cents = u["gold"] // GOLD_PER_CENT
    u["gold"] -= cents * GOLD_PER_CENT
    u["cents"] += cents
    return "duihuan", [u["gold"], "%.2f" % (u["cents"] / 100)]


def game(name):
    def handler(u, args, host):
        if u["games"][name] > 0:
            u["games"][name] -= 1
            u["gold"] += GAME_REWARD
        # The page opens its reward dialog itself; the same-name event would open it a second time.
        return sync_gold(u, args, host)
    return handler


def idiom(u, args, host):
    n = u["idiom"] % len(IDIOMS)
    answer, text = IDIOMS[n]
    options = list(answer) + others(answer, 6, [w for w, _ in IDIOMS[n + 1:] + IDIOMS[:n]])
    return "getchengyu", ["http://%s/pic/%d.png" % (host, n), text, answer] + options + [IDIOM_REWARD]


def idiom_reward(u, args, host):
    if u["idioms"] > 0:
        u["idioms"] -= 1
        u["gold"] += IDIOM_REWARD if args[0] == "addjinbifromchengyu" else IDIOM_REWARD // 2
        u["idiom"] += 1
    return args[0], [u["gold"], u["idioms"]]


def chain(u, args, host):
    n = u["chain"] % len(CHAINS)
    row, column = CHAINS[n]
    answer = next(ch for ch in row if ch in column)
    blank = lambda word: ["-1" if ch == answer else ch for ch in word]
    options = others(answer, 7, [w for pair in CHAINS[n + 1:] + CHAINS[:n] for w in pair])
    options.insert(n % 8, answer)
    return "getchengyujielong", blank(row) + blank(column) + [answer] + options + [IDIOM_REWARD]


def chain_reward(u, args, host):
    if u["chains"] > 0:
        u["chains"] -= 1
        u["gold"] += IDIOM_REWARD
        u["chain"] += 1
    return "addjinbifromjielong", [u["gold"], u["chains"]]


def contest_prize(u, args, host):
    goal = args[0][-4:]
    prize = 0
    if u["contests"][goal] == "2":
        signed = sum(v["contests"][goal] in ("1", "2") for v in users.values() if v["day"] == today())
        reached = sum(v["contests"][goal] == "2" for v in users.values() if v["day"] == today())
        prize = signed * CONTEST_POOL[goal] // reached
        u["gold"] += prize
        u["contests"][goal] = "null"
    return args[0], [u["gold"], u["contests"][goal], prize]


def ad_reward(u, args, host):
    tag, coins = args[2], args[3]
    if tag is None:  # an ad banner opens the ad page with no tag: nothing to reward
        return ack(u, args, host)
    amount = int(coins) if coins and coins.isdigit() else 0
    u["gold"] += amount * AD_FACTOR.get(tag, 1)
    if tag.startswith("heshuibukaAD") and tag[12:] in u["slots"]:
        u["slots"][tag[12:]] = "1"
    if tag in ("dabiaosai3000", "dabiaosai5000") and u["contests"][tag[9:]] == "null":
        u["contests"][tag[9:]] = "1"
        u["gold"] += SIGNUP_REWARD
    if tag == "jianglijieguobushu":
        u["steps"] = max(u["steps"], STAGE_STEPS.get(coins, 0))
    for goal, state in u["contests"].items():
        if state == "1" and u["steps"] >= int(goal):
            u["contests"][goal] = "2"
    if tag in ("dabiaosai3000", "dabiaosai5000"):  # guanggaopage shows the sign-up itself
        return tag + "ok", [u["contests"][tag[9:]]]
    return "pingshenstate", [u["gold"], coins, u["steps_done"], u["contests"]["3000"],
                             u["contests"]["5000"], "0", "0", "0", tag]


HANDLERS = {
    "getid": lambda u, args, host: ("getid", []),
    "login_110": login,
    "fenxiangjiangli": share,
    "shuaxinallinfo": bubbles,
    "getlingqujinbi": bubbles,
    "updateapk": update,
    "checkjl": ack,
    "resetgo": reset_all,
    "setTime": next_day,
    "duihuanbushu": steps_exchange,
    "addjinbifromlingqujinbibushu": claim_bubble("home", "addjinbifromlingqujinbibushu", "home_claims"),
    "addjinbifromlingqujinbiheshui": claim_bubble("heshui", "addjinbifromlingqujinbiheshui", "heshui_claims"),
    "heshuidaka": daka,
    "getheshui800": eight_cups,
    "tixian03": withdraw, "tixian2": withdraw, "tixian3": withdraw,
    "duihuan": exchange,
    "addjinbifromzhuanpan": game("zhuanpan"),
    "addjinbifromyaoyiyao": game("yaoyiyao"),
    "addjinbifromzajindan": game("zajindan"),
    "getchengyu": idiom,
    "addjinbifromchengyu": idiom_reward, "addjinbifromchengyupass": idiom_reward,
    "getchengyujielong": chain,
    "addjinbifromjielong": chain_reward,
    "lingqujiangjin3000": contest_prize, "lingqujiangjin5000": contest_prize,
    "pingshenstate": ad_reward,
}


def png(n, size=96):
    """A small picture for idiom n: stripes in a colour of its own."""
    colour = [(90 + 40 * n) % 256, (200 - 30 * n) % 256, (60 + 70 * n) % 256]
    rows = b"".join(b"\x00" + b"".join(bytes(colour if (x + y) // 12 % 2 else [250, 250, 240])
                                       for x in range(size)) for y in range(size))
    chunk = lambda kind, data: (struct.pack(">I", len(data)) + kind + data
                                + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


GUIDE_PAGE = """<!DOCTYPE html><html><head><meta charset="utf-8"><title>新人必看</title></head>
<body><h2>新人必看</h2><ol><li>每天走路，步数可以兑换黄金豆。</li><li>按时喝水打卡，每次都有黄金豆奖励。</li>
<li>成语、转盘、砸金蛋、摇钱树等小游戏每天都可以玩。</li><li>黄金豆可以兑换成现金，满额后在“我的”页面提现。</li></ol>
</body></html>"""
AD_PAGE = '<!DOCTYPE html><html><head><meta charset="utf-8"></head><body><p>广告</p></body></html>'


class Handler(BaseHTTPRequestHandler):
    def send(self, body, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        if self.path != "/rlgx/6571/getvalue":
            return self.send_error(404)
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))
        args = json.loads(form["value"][0])["0"]
        args += [None] * (11 - len(args))
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port
        with lock:
            event, payload = HANDLERS.get(args[0], ack)(user(args[1]), args, host)
        reply = json.dumps({"0": [event], "1": ["null" if v is None else str(v) for v in payload]},
                           ensure_ascii=False)
        print("POST", args[0], json.dumps(args[1:11], ensure_ascii=False), "->", reply, flush=True)
        self.send(reply.encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        print("GET", self.path, flush=True)
        if self.path == "/xinrenbikan_bzdd.htm":
            self.send(GUIDE_PAGE.encode("utf-8"), "text/html; charset=utf-8")
        elif self.path == "/b4.html":
            self.send(AD_PAGE.encode("utf-8"), "text/html; charset=utf-8")
        elif self.path.startswith("/pic/") and self.path[5:-4].isdigit() and self.path.endswith(".png"):
            self.send(png(int(self.path[5:-4])), "image/png")
        elif self.path == "/bzdd.apk":
            self.send(b"bzdd stand-in update package\n" * 2048, "application/vnd.android.package-archive")
        else:
            self.send_error(404)

    def log_message(self, *args):
        pass


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend.")
    parser.add_argument("port", type=int)
    parser.add_argument("--apk-version", default="0", help="versionCode offered by updateapk (0: no update)")
    parser.add_argument("--registered-hours", type=float, default=0,
                        help="how long ago new users count as registered (withdrawals need 24)")
    options = parser.parse_args()
    settings.update(apk_version=options.apk_version, registered_hours=options.registered_hours)
    servers = [ThreadingHTTPServer(("127.0.0.1", port), Handler) for port in (options.port, options.port + 1)]
    for server in servers[1:]:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print("backend stand-in on 127.0.0.1:%d and :%d" % (options.port, options.port + 1), flush=True)
    servers[0].serve_forever()


if __name__ == "__main__":
    main()
