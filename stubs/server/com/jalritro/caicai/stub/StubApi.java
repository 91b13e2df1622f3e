// Stand-in for the app's server, which can't be had: the rules on its state, per path.
package com.jalritro.caicai.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance's state, loaded from the data file and changed in memory, and the answer for each
 * path. Answers use the envelope {"code":"1","message":"…","result":{…}}; "-1" is the expired
 * login. Times are epoch milliseconds; in the data file they are written relative to the day the
 * instance starts ("D-3 10:00", "D+1", "D0 07:30").
 */
class StubApi {

    static final String EXPIRED = "-1";
    static final int PAGE_SIZE = 10;

    private final JSONObject data;
    private final JSONArray accounts;
    private final JSONArray products;
    private final JSONArray orders;
    private final JSONArray messages;
    private final Map<String, JSONObject> identities = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONObject> accountOf = new HashMap<String, JSONObject>();
    /** userId -> the token its latest login issued. */
    private final Map<String, String> tokens = new HashMap<String, String>();
    /** passportId -> the SMS code sent last. */
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Random random = new Random();
    private int nextId = 1;

    StubApi(JSONObject data) {
        this.data = data;
        accounts = data.getJSONArray("accounts");
        products = data.getJSONArray("products");
        orders = data.getJSONArray("orders");
        messages = data.getJSONArray("messages");
        for (Object a : accounts) {
            JSONObject account = (JSONObject) a;
            for (Object i : account.getJSONArray("identities")) {
                JSONObject identity = (JSONObject) i;
                identities.put(identity.getString("userId"), identity);
                accountOf.put(identity.getString("userId"), account);
                for (Object p : identity.getJSONArray("pointsLog")) {
                    toTime((JSONObject) p, "creationTime");
                }
                JSONArray holidays = identity.getJSONArray("holidays");
                for (int k = 0; k < holidays.size(); k++) {
                    holidays.set(k, day(time(holidays.getString(k))));
                }
                identity.put("feedbacks", new JSONArray());
            }
        }
        for (Object p : products) {
            toTime((JSONObject) p, "creationTime");
        }
        for (Object m : messages) {
            toTime((JSONObject) m, "creationTime");
        }
        for (Object o : orders) {
            JSONObject order = (JSONObject) o;
            toTime(order, "creationTime");
            toTime(order, "deliveryTime");
            toTime(order, "confirmTime");
            for (Object r : order.getJSONArray("rows")) {
                JSONObject row = (JSONObject) r;
                row.put("price", priceOf(row.getString("productId"), row.getString("propertyValId"), row.getString("unitId")));
            }
        }
    }

    static JSONObject ok(Object result) {
        JSONObject answer = new JSONObject();
        answer.put("code", "1");
        answer.put("message", "操作成功");
        answer.put("result", result);
        return answer;
    }

    static JSONObject fail(String message) {
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("message", message);
        return answer;
    }

    /**
     * Answers one POST path. Every path but login, advert and the version check needs the token
     * and userId of a login.
     */
    JSONObject call(String path, Map<String, String> p) {
        if (path.equals("common/passport/login.htm")) {
            return login(p);
        } else if (path.equals("common/advert.htm")) {
            // Shown on the login screen, before any login.
            return ok(data.getJSONObject("advert"));
        } else if (path.equals("common/getVersion.htm")) {
            return ok(data.getJSONObject("version"));
        }
        String userId = p.get("userId");
        String token = tokens.get(userId);
        if (token == null || !token.equals(p.get("token"))) {
            JSONObject answer = new JSONObject();
            answer.put("code", EXPIRED);
            answer.put("message", "登录已过期，请重新登录");
            return answer;
        }
        JSONObject me = identities.get(userId);
        JSONObject account = accountOf.get(userId);
        switch (path) {
            case "common/getSysParam.htm": return sysParam(p);
            case "common/passport/confirmBuyer.htm":
            case "common/passport/setChannelId.htm": return channel(p, me, account);
            case "common/sms/sendSmsCodeToDefaultPhone.htm": return sendSms(account);
            case "common/passport/changePassword.htm": return changePassword(p, account, "password");
            case "common/passport/changePayPassword.htm": return changePassword(p, account, "payPassword");
            case "user/getInfo.htm": return ok(info(me));
            case "user/getAuthOperate.htm": return ok(me.getJSONObject("auth"));
            case "user/modifyAvatar.htm": return modifyAvatar(p, me);
            case "user/getPassportHolidays.htm": return holidays(me);
            case "user/getAccountLog.htm": return accountLog(p, me);
            case "user/getBill.htm": return bills(p, userId);
            case "user/feedBack.htm": return feedBack(p, me);
            case "msg/getNewMsgCount.htm": return newMsgCount(userId);
            case "msg/getMsg.htm": return messages(p, userId);
            case "msg/readMsg.htm": return markMessages(p, userId, false);
            case "msg/removeMsg.htm": return markMessages(p, userId, true);
            case "product/getCategories.htm": return list(data.getJSONArray("categories"));
            case "product/getRecommends.htm": return productPage(p, "recommend", null);
            case "product/getPromotions.htm": return productPage(p, "promotion", p.get("categoryId"));
            case "product/getProducts.htm": return productPage(p, "category", p.get("categoryId"));
            case "product/searchProducts.htm": return productPage(p, "keyword", p.get("keyword"));
            case "product/getProductDetail.htm": return productDetail(p);
            case "product/checkProduct.htm": return checkProducts(p);
            case "order/getOrders.htm": return orderPage(p, userId);
            case "order/getOrderAmount.htm": return orderAmount(p, userId);
            case "order/getOrderDays.htm": return orderDays(p, userId);
            case "order/getOrderDetail.htm": return orderDetail(p, userId);
            case "order/getLastOrderDetail.htm": return lastOrderDetail(userId);
            case "order/placeOrder.htm": return placeOrder(p, userId, account);
            case "order/cancelOrder.htm": return cancelOrder(p, userId);
            case "order/inventory.htm": return inventory(p, userId);
            case "order/unInventory.htm": return unInventory(p, userId);
            case "order/evaluate.htm": return evaluate(p, userId);
            default: return fail("接口不存在：" + path);
        }
    }

    // ---- passport ----

    private JSONObject login(Map<String, String> p) {
        JSONObject account = null;
        for (Object a : accounts) {
            if (((JSONObject) a).getString("userName").equals(p.get("userName"))) {
                account = (JSONObject) a;
            }
        }
        if (account == null || !account.getString("password").equals(p.get("password"))) {
            return fail("用户名或密码错误");
        }
        JSONArray list = new JSONArray();
        for (Object i : account.getJSONArray("identities")) {
            JSONObject identity = (JSONObject) i;
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(identity.getString("userId"), token);
            JSONObject bean = new JSONObject();
            bean.put("userId", identity.getString("userId"));
            bean.put("passportId", account.getString("passportId"));
            bean.put("token", token);
            JSONObject ext = new JSONObject();
            ext.put("name", identity.getString("name"));
            bean.put("ext", ext);
            list.add(bean);
        }
        JSONObject result = new JSONObject();
        result.put("list", list);
        return ok(result);
    }

    private JSONObject channel(Map<String, String> p, JSONObject me, JSONObject account) {
        if (!account.getString("passportId").equals(p.get("passportId"))) {
            return fail("账户信息不符");
        }
        me.put("channelId", p.get("channelId"));
        return ok(null);
    }

    private JSONObject sendSms(JSONObject account) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(account.getString("passportId"), code);
        StubServer.smsSent(code);
        System.out.println("[stub server] SMS code for " + account.getString("phone") + ": " + code);
        return ok(null);
    }

    private JSONObject changePassword(Map<String, String> p, JSONObject account, String field) {
        String code = smsCodes.get(account.getString("passportId"));
        if (code == null || !code.equals(p.get("smsCode"))) {
            return fail("验证码错误");
        }
        if (empty(p.get("password"))) {
            return fail("新密码不能为空");
        }
        account.put(field, p.get("password"));
        smsCodes.remove(account.getString("passportId"));
        return ok(null);
    }

    private JSONObject sysParam(Map<String, String> p) {
        String val = data.getJSONObject("sysParams").getString(p.get("key"));
        if (val == null) {
            return fail("参数不存在");
        }
        JSONObject result = new JSONObject();
        result.put("val", val);
        return ok(result);
    }

    // ---- user ----

    private JSONObject info(JSONObject me) {
        BigDecimal bill = BigDecimal.ZERO;
        BigDecimal billAmount = BigDecimal.ZERO;
        for (JSONObject order : ordersOf(me.getString("userId"))) {
            BigDecimal total = total(order);
            billAmount = billAmount.add(total);
            if (order.getIntValue("status") < 5) {
                bill = bill.add(total);
            }
        }
        int points = 0;
        for (Object o : me.getJSONArray("pointsLog")) {
            points += Integer.parseInt(((JSONObject) o).getString("points").replace("+", ""));
        }
        JSONObject info = new JSONObject();
        for (String key : new String[]{"name", "avatar", "address", "customServicePhone", "salemanPhone", "creditLimit"}) {
            info.put(key, me.getString(key));
        }
        info.put("bill", money(bill));
        info.put("billAmount", money(billAmount));
        info.put("points", String.valueOf(points));
        return info;
    }

    private JSONObject modifyAvatar(Map<String, String> p, JSONObject me) {
        if (empty(p.get("avatar"))) {
            return fail("头像地址不能为空");
        }
        me.put("avatar", p.get("avatar"));
        return ok(null);
    }

    private JSONObject holidays(JSONObject me) {
        JSONArray list = new JSONArray();
        for (Object d : me.getJSONArray("holidays")) {
            JSONObject bean = new JSONObject();
            bean.put("date", d);
            list.add(bean);
        }
        return list(list);
    }

    private JSONObject accountLog(Map<String, String> p, JSONObject me) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object o : me.getJSONArray("pointsLog")) {
            all.add((JSONObject) o);
        }
        sortDesc(all, "creationTime");
        JSONArray list = new JSONArray();
        list.addAll(page(all, p.get("page")));
        return list(list);
    }

    private JSONObject bills(Map<String, String> p, String userId) {
        List<JSONObject> all = ordersOf(userId);
        sortDesc(all, "creationTime");
        JSONArray list = new JSONArray();
        for (JSONObject order : page(all, p.get("page"))) {
            JSONObject bill = new JSONObject();
            bill.put("orderId", order.getString("id"));
            bill.put("orderNumber", order.getString("number"));
            bill.put("bill", money(total(order)));
            bill.put("creationTime", order.getLongValue("creationTime"));
            list.add(bill);
        }
        return list(list);
    }

    private JSONObject feedBack(Map<String, String> p, JSONObject me) {
        if (empty(p.get("content"))) {
            return fail("投诉内容不能为空");
        }
        JSONObject feedback = new JSONObject();
        feedback.put("content", p.get("content"));
        feedback.put("pics", p.get("pics") == null ? "" : p.get("pics"));
        feedback.put("creationTime", System.currentTimeMillis());
        me.getJSONArray("feedbacks").add(feedback);
        StubServer.feedbackStored(feedback.toJSONString());
        System.out.println("[stub server] feedback from " + me.getString("userId") + ": " + feedback);
        return ok(null);
    }

    // ---- messages ----

    private List<JSONObject> messagesOf(String userId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object m : messages) {
            JSONObject message = (JSONObject) m;
            if (message.getString("userId").equals(userId) && !message.getBooleanValue("removed")) {
                list.add(message);
            }
        }
        return list;
    }

    private JSONObject newMsgCount(String userId) {
        int[] counts = new int[4];
        for (JSONObject message : messagesOf(userId)) {
            if (!message.getBooleanValue("read")) {
                counts[message.getIntValue("type")]++;
            }
        }
        JSONArray list = new JSONArray();
        for (int type = 1; type <= 3; type++) {
            JSONObject count = new JSONObject();
            count.put("value", type);
            count.put("count", counts[type]);
            list.add(count);
        }
        return list(list);
    }

    /** Oldest first; lastTime "0" is the first page, else the messages after lastTime ("gt"). */
    private JSONObject messages(Map<String, String> p, String userId) {
        long after = Long.parseLong(p.get("lastTime"));
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject message : messagesOf(userId)) {
            if (String.valueOf(message.getIntValue("type")).equals(p.get("type")) && message.getLongValue("creationTime") > after) {
                all.add(message);
            }
        }
        sortDesc(all, "creationTime");
        Collections.reverse(all);
        JSONArray list = new JSONArray();
        for (JSONObject message : all.subList(0, Math.min(PAGE_SIZE, all.size()))) {
            JSONObject bean = new JSONObject();
            for (String key : new String[]{"id", "title", "description", "pic", "linkContent"}) {
                bean.put(key, message.getString(key));
            }
            bean.put("creationTime", message.getLongValue("creationTime"));
            bean.put("linkType", message.getIntValue("linkType"));
            list.add(bean);
        }
        return list(list);
    }

    /** ids joined with commas (a trailing comma allowed); only this identity's own messages. */
    private JSONObject markMessages(Map<String, String> p, String userId, boolean remove) {
        String ids = p.get("ids") == null ? "" : p.get("ids");
        for (String id : ids.split(",")) {
            for (JSONObject message : messagesOf(userId)) {
                if (message.getString("id").equals(id.trim())) {
                    message.put(remove ? "removed" : "read", true);
                }
            }
        }
        return ok(null);
    }

    // ---- products ----

    private JSONObject product(String id) {
        for (Object o : products) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject named(String list, String id) {
        for (Object o : data.getJSONArray(list)) {
            if (((JSONObject) o).getString("id").equals(id)) {
                JSONObject copy = new JSONObject();
                copy.put("id", id);
                copy.put("name", ((JSONObject) o).getString("name"));
                return copy;
            }
        }
        return null;
    }

    /** The price of a product in that process and unit, or null when it has none. */
    private String priceOf(String productId, String propertyValId, String unitId) {
        JSONObject product = product(productId);
        if (product == null) {
            return null;
        }
        for (Object o : product.getJSONArray("prices")) {
            JSONObject price = (JSONObject) o;
            if (price.getString("propertyValId").equals(propertyValId) && price.getString("unitId").equals(unitId)) {
                return price.getString("price");
            }
        }
        return null;
    }

    private String firstLevelOf(String categoryId) {
        for (Object o : data.getJSONArray("categories")) {
            JSONObject first = (JSONObject) o;
            for (Object c : first.getJSONArray("children")) {
                if (((JSONObject) c).getString("id").equals(categoryId)) {
                    return first.getString("id");
                }
            }
        }
        return null;
    }

    private JSONArray prices(JSONObject product) {
        JSONArray prices = new JSONArray();
        for (Object o : product.getJSONArray("prices")) {
            JSONObject price = (JSONObject) o;
            JSONObject bean = new JSONObject();
            bean.put("price", price.getString("price"));
            bean.put("propertyVal", named("processes", price.getString("propertyValId")));
            bean.put("unit", named("units", price.getString("unitId")));
            prices.add(bean);
        }
        return prices;
    }

    private String masterPic(JSONObject product) {
        for (Object o : product.getJSONArray("pics")) {
            if ("true".equals(((JSONObject) o).getString("isMaster"))) {
                return ((JSONObject) o).getString("pic");
            }
        }
        return null;
    }

    /** A product as a list row (Vegetables). */
    private JSONObject vegetables(JSONObject product) {
        JSONObject bean = new JSONObject();
        for (String key : new String[]{"id", "name", "specifications", "detail", "propertyName"}) {
            bean.put(key, product.getString(key));
        }
        bean.put("pic", masterPic(product));
        JSONArray prices = prices(product);
        bean.put("prices", prices);
        bean.put("price", prices.isEmpty() ? null : prices.getJSONObject(0).getString("price"));
        return bean;
    }

    /** On-sale products of one kind of list, sorted and paged. */
    private JSONObject productPage(Map<String, String> p, String kind, String value) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object o : products) {
            JSONObject product = (JSONObject) o;
            if (!product.getBooleanValue("onSale")) {
                continue;
            }
            boolean take;
            if (kind.equals("recommend")) {
                take = product.getBooleanValue("recommend");
            } else if (kind.equals("promotion")) {
                take = product.getBooleanValue("promotion")
                        && (value.equals("-1") || value.equals(firstLevelOf(product.getString("categoryId"))));
            } else if (kind.equals("category")) {
                take = product.getString("categoryId").equals(value);
            } else {
                take = !empty(value) && product.getString("name").contains(value.trim());
            }
            if (take) {
                all.add(product);
            }
        }
        String sort = p.get("sort") == null ? "" : p.get("sort");
        if (sort.equals("time-desc")) {
            sortDesc(all, "creationTime");
        } else if (sort.equals("sale-desc")) {
            sortDesc(all, "saleCount");
        } else if (sort.equals("star-desc")) {
            sortDesc(all, "star");
        }
        JSONArray list = new JSONArray();
        for (JSONObject product : page(all, p.get("page"))) {
            list.add(vegetables(product));
        }
        return list(list);
    }

    private JSONObject productDetail(Map<String, String> p) {
        JSONObject product = product(p.get("productId"));
        if (product == null || !product.getBooleanValue("onSale")) {
            return fail("商品不存在或已下架");
        }
        JSONObject bean = vegetables(product);
        bean.put("pics", product.getJSONArray("pics"));
        return ok(bean);
    }

    /** Answers the rows whose product, process and unit no longer exist or are off sale. */
    private JSONObject checkProducts(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (Object o : JSON.parseArray(p.get("products"))) {
            JSONObject row = (JSONObject) o;
            JSONObject product = product(row.getString("productId"));
            if (product == null || !product.getBooleanValue("onSale")
                    || priceOf(row.getString("productId"), row.getString("propertyValId"), row.getString("unitId")) == null) {
                list.add(row);
            }
        }
        return list(list);
    }

    // ---- orders ----

    private List<JSONObject> ordersOf(String userId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : orders) {
            if (((JSONObject) o).getString("userId").equals(userId)) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private JSONObject order(String userId, String orderId) {
        for (JSONObject order : ordersOf(userId)) {
            if (order.getString("id").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private BigDecimal total(JSONObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object r : order.getJSONArray("rows")) {
            JSONObject row = (JSONObject) r;
            total = total.add(row.getBigDecimal("count").multiply(new BigDecimal(row.getString("price"))));
        }
        return total;
    }

    /** The orders whose delivery day lies in [startTime, endTime], days inclusive. */
    private List<JSONObject> inRange(String userId, Map<String, String> p) {
        int from = dayKey(p.get("startTime"));
        int to = dayKey(p.get("endTime"));
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject order : ordersOf(userId)) {
            int key = dayKey(day(order.getLongValue("deliveryTime")));
            if (key >= from && key <= to) {
                list.add(order);
            }
        }
        return list;
    }

    private JSONObject orderPage(Map<String, String> p, String userId) {
        String status = p.get("status");
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject order : inRange(userId, p)) {
            if (status.equals("-1") || status.equals(String.valueOf(order.getIntValue("status")))) {
                all.add(order);
            }
        }
        sortDesc(all, "creationTime");
        JSONArray list = new JSONArray();
        for (JSONObject order : page(all, p.get("page"))) {
            JSONObject bean = new JSONObject();
            bean.put("id", order.getString("id"));
            bean.put("number", order.getString("number"));
            bean.put("status", order.getIntValue("status"));
            bean.put("deliveryTime", order.getLongValue("deliveryTime"));
            bean.put("totalPrice", money(total(order)));
            JSONArray rows = new JSONArray();
            for (Object r : order.getJSONArray("rows")) {
                JSONObject row = (JSONObject) r;
                JSONObject product = product(row.getString("productId"));
                JSONObject item = new JSONObject();
                item.put("name", product.getString("name"));
                item.put("pic", masterPic(product));
                item.put("specifications", product.getString("specifications"));
                item.put("propertyVal", named("processes", row.getString("propertyValId")));
                item.put("count", row.getBigDecimal("count").stripTrailingZeros().toPlainString());
                rows.add(item);
            }
            bean.put("products", rows);
            list.add(bean);
        }
        return list(list);
    }

    private JSONObject orderAmount(Map<String, String> p, String userId) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject order : inRange(userId, p)) {
            amount = amount.add(total(order));
        }
        JSONObject result = new JSONObject();
        result.put("amount", money(amount));
        return ok(result);
    }

    private JSONObject orderDays(Map<String, String> p, String userId) {
        List<String> days = new ArrayList<String>();
        for (JSONObject order : inRange(userId, p)) {
            String day = day(order.getLongValue("deliveryTime"));
            if (!days.contains(day)) {
                days.add(day);
            }
        }
        Collections.sort(days);
        JSONObject result = new JSONObject();
        result.put("days", String.join(",", days));
        return ok(result);
    }

    /** An order in the detail shape (GetOrderDetailData). */
    private JSONObject detail(JSONObject order) {
        JSONObject bean = new JSONObject();
        bean.put("creationTime", order.getLongValue("creationTime"));
        bean.put("deliveryTime", order.getLongValue("deliveryTime"));
        bean.put("confirmTime", order.getLongValue("confirmTime"));
        bean.put("totalPrice", money(total(order)));
        bean.put("payType", order.getString("payType"));
        bean.put("status", order.getIntValue("status"));
        bean.put("saleoutBillId", order.getString("saleoutBillId"));
        bean.put("evaluate", order.getJSONObject("evaluate"));
        JSONArray rows = new JSONArray();
        for (Object r : order.getJSONArray("rows")) {
            JSONObject row = (JSONObject) r;
            JSONObject product = product(row.getString("productId"));
            JSONObject item = new JSONObject();
            item.put("id", row.getString("productId"));
            item.put("name", product.getString("name"));
            item.put("specifications", product.getString("specifications"));
            item.put("pic", masterPic(product));
            item.put("propertyVal", named("processes", row.getString("propertyValId")));
            item.put("unit", named("units", row.getString("unitId")));
            item.put("count", row.getBigDecimal("count"));
            item.put("price", row.getString("price"));
            item.put("remark", row.getString("remark"));
            item.put("status", row.getIntValue("status"));
            item.put("saleoutRowId", row.getString("saleoutRowId"));
            item.put("orderProductId", row.getString("orderProductId"));
            item.put("evaluate", row.getJSONObject("evaluate"));
            rows.add(item);
        }
        bean.put("products", rows);
        return bean;
    }

    private JSONObject orderDetail(Map<String, String> p, String userId) {
        JSONObject order = order(userId, p.get("orderId"));
        if (order == null) {
            return fail("订单不存在");
        }
        return ok(detail(order));
    }

    private JSONObject lastOrderDetail(String userId) {
        List<JSONObject> all = ordersOf(userId);
        if (all.isEmpty()) {
            return ok(null);
        }
        sortDesc(all, "creationTime");
        return ok(detail(all.get(0)));
    }

    private JSONObject placeOrder(Map<String, String> p, String userId, JSONObject account) {
        if (!account.getString("payPassword").equals(p.get("payPassword"))) {
            return fail("支付密码错误");
        }
        long deliveryTime;
        try {
            deliveryTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p.get("deliveryTime")).getTime();
        } catch (Exception e) {
            return fail("请选择配送时间");
        }
        JSONArray items = JSON.parseArray(p.get("products"));
        if (items.isEmpty()) {
            return fail("请选择商品");
        }
        String orderId = "O" + (9000 + nextId++);
        JSONArray rows = new JSONArray();
        int n = 1;
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            JSONObject product = product(item.getString("productId"));
            String price = priceOf(item.getString("productId"), item.getString("propertyValId"), item.getString("unitId"));
            if (product == null || !product.getBooleanValue("onSale") || price == null) {
                return fail("部分商品已下架，请重新选择");
            }
            BigDecimal count;
            try {
                count = new BigDecimal(item.getString("count"));
            } catch (Exception e) {
                return fail("商品数量不正确");
            }
            if (count.signum() <= 0) {
                return fail("商品数量不正确");
            }
            JSONObject row = new JSONObject();
            row.put("orderProductId", orderId + "-" + n);
            row.put("productId", item.getString("productId"));
            row.put("propertyValId", item.getString("propertyValId"));
            row.put("unitId", item.getString("unitId"));
            row.put("count", count);
            row.put("price", price);
            row.put("remark", item.getString("remark") == null ? "" : item.getString("remark"));
            row.put("saleoutRowId", "");
            row.put("status", 0);
            rows.add(row);
            n++;
        }
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject();
        order.put("id", orderId);
        order.put("number", "CC" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + orderId.substring(1));
        order.put("userId", userId);
        order.put("status", 1);
        order.put("creationTime", now);
        order.put("deliveryTime", deliveryTime);
        order.put("confirmTime", 0L);
        order.put("payType", "1");
        order.put("saleoutBillId", "");
        order.put("rows", rows);
        orders.add(order);
        return ok(null);
    }

    private JSONObject cancelOrder(Map<String, String> p, String userId) {
        JSONObject order = order(userId, p.get("orderId"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.getIntValue("status") != 1) {
            return fail("订单已在处理中，不能取消");
        }
        orders.remove(order);
        return ok(null);
    }

    /**
     * qrCode: a saleoutBillId, a saleoutRowId, or a scanned code that ends with one (after its
     * last ':', '=' or '/'). Marks that bill's rows, or that row, counted (orders in status 3);
     * an order whose rows are then all counted moves to 4. Answers every order of the bill.
     */
    private JSONObject inventory(Map<String, String> p, String userId) {
        String id = p.get("qrCode").replaceAll("^.*[:=/]", "");
        String billId = null;
        JSONObject oneRow = null;
        for (JSONObject order : ordersOf(userId)) {
            if (id.equals(order.getString("saleoutBillId"))) {
                billId = id;
            }
            for (Object r : order.getJSONArray("rows")) {
                if (id.equals(((JSONObject) r).getString("saleoutRowId"))) {
                    billId = order.getString("saleoutBillId");
                    oneRow = (JSONObject) r;
                }
            }
        }
        if (id.isEmpty() || billId == null) {
            return fail("未找到对应的出库单");
        }
        JSONArray list = new JSONArray();
        for (JSONObject order : ordersOf(userId)) {
            if (!billId.equals(order.getString("saleoutBillId"))) {
                continue;
            }
            if (order.getIntValue("status") == 3) {
                boolean all = true;
                for (Object r : order.getJSONArray("rows")) {
                    JSONObject row = (JSONObject) r;
                    if (oneRow == null || oneRow == row) {
                        row.put("status", 1);
                    }
                    all &= row.getIntValue("status") == 1;
                }
                if (all) {
                    order.put("status", 4);
                    order.put("confirmTime", System.currentTimeMillis());
                }
            }
            list.add(detail(order));
        }
        return list(list);
    }

    private JSONObject unInventory(Map<String, String> p, String userId) {
        for (JSONObject order : ordersOf(userId)) {
            for (Object r : order.getJSONArray("rows")) {
                JSONObject row = (JSONObject) r;
                if (row.getString("orderProductId").equals(p.get("orderProductId"))) {
                    if (order.getIntValue("status") != 3 && order.getIntValue("status") != 4) {
                        return fail("该订单不能取消盘点");
                    }
                    row.put("status", 0);
                    order.put("status", 3);
                    return ok(null);
                }
            }
        }
        return fail("未找到该商品");
    }

    private JSONObject evaluate(Map<String, String> p, String userId) {
        JSONObject order = order(userId, p.get("orderId"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.getIntValue("status") != 4) {
            return fail("该订单当前不能评价");
        }
        int packing = star(p.get("packingStar"));
        int speed = star(p.get("speedStar"));
        int service = star(p.get("serviceStar"));
        if (packing == 0 || speed == 0 || service == 0) {
            return fail("请完善所有评分");
        }
        JSONArray items = JSON.parseArray(p.get("products"));
        for (Object o : items) {
            if (star(((JSONObject) o).getString("star")) == 0) {
                return fail("请完善所有评分");
            }
        }
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            for (Object r : order.getJSONArray("rows")) {
                JSONObject row = (JSONObject) r;
                if (row.getString("orderProductId").equals(item.getString("orderProductId"))) {
                    JSONObject evaluate = new JSONObject();
                    evaluate.put("star", star(item.getString("star")));
                    evaluate.put("content", item.getString("content") == null ? "" : item.getString("content"));
                    evaluate.put("pics", item.getString("pics") == null ? "" : item.getString("pics"));
                    row.put("evaluate", evaluate);
                }
            }
        }
        JSONObject evaluate = new JSONObject();
        evaluate.put("packingStar", packing);
        evaluate.put("speedStar", speed);
        evaluate.put("serviceStar", service);
        order.put("evaluate", evaluate);
        order.put("status", 5);
        return ok(null);
    }

    // ---- pages that messages link to ----

    /**
     * product.htm?productId= and order.htm?orderId=: each calls the app's bridge,
     * window.bu.call(method, json).
     */
    String page(String name, Map<String, String> q) {
        String title;
        String method;
        JSONObject params = new JSONObject(true);
        if (name.equals("product.htm")) {
            JSONObject product = product(q.get("productId"));
            if (product == null) {
                return null;
            }
            title = product.getString("name");
            method = "gotoVegetableDetail";
            params.put("productId", product.getString("id"));
        } else if (name.equals("order.htm")) {
            JSONObject order = null;
            for (Object o : orders) {
                if (((JSONObject) o).getString("id").equals(q.get("orderId"))) {
                    order = (JSONObject) o;
                }
            }
            if (order == null) {
                return null;
            }
            title = "订单 " + order.getString("number");
            method = "gotoOrderDetail";
            params.put("orderId", order.getString("id"));
            params.put("orderStatus", String.valueOf(order.getIntValue("status")));
        } else {
            return null;
        }
        String json = params.toJSONString();
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body>\n<h3>" + title + "</h3>\n"
                + "<button id=\"go\" onclick=\"go()\">查看详情</button>\n"
                + "<script>\nfunction go() { window.bu.call('" + method + "', '" + json + "'); }\n</script>\n"
                + "</body></html>\n";
    }

    // ---- helpers ----

    private static JSONObject list(JSONArray list) {
        JSONObject result = new JSONObject();
        result.put("list", list);
        return ok(result);
    }

    private static List<JSONObject> page(List<JSONObject> all, String page) {
        int from = Math.min(all.size(), (Integer.parseInt(page) - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** Newest (largest) first; stable, so equal values keep the data order. */
    private static void sortDesc(List<JSONObject> list, final String key) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(b.getDoubleValue(key), a.getDoubleValue(key));
            }
        });
    }

    private static int star(String s) {
        try {
            int star = Integer.parseInt(s.trim());
            return star >= 1 && star <= 5 ? star : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** "2026-2-31" or "2026-02-31 10:00" as 20260231; so any day up to 31 bounds its month. */
    private static int dayKey(String s) {
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(s);
        m.find();
        return Integer.parseInt(m.group(1)) * 10000 + Integer.parseInt(m.group(2)) * 100 + Integer.parseInt(m.group(3));
    }

    private static void toTime(JSONObject o, String key) {
        o.put(key, time(o.getString(key)));
    }

    /** "D-3 10:00", "D+1", "D0 07:30" (days from today, a time of day) or "" for none (0). */
    private static long time(String s) {
        if (s.isEmpty()) {
            return 0L;
        }
        Matcher m = Pattern.compile("D([+-]?\\d+)(?:\\s+(\\d{1,2}):(\\d{2}))?").matcher(s.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("bad time in stub data: " + s);
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
        c.set(Calendar.MINUTE, m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
        return c.getTimeInMillis();
    }
}
