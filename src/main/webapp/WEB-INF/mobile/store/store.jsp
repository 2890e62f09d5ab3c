<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择安装门店</title></head>
<body>
<h1>选择安装门店</h1>
<c:choose>
<c:when test="${show == 'false'}">
<p>链接无效，请使用短信中的链接打开本页面。</p>
</c:when>
<c:otherwise>
<p>订单号 (sn): <c:out value="${sn}"/> 渠道 (storeNo): <c:out value="${storeNo}"/></p>
<p>收货地区: <c:out value="${provinceName}"/> <c:out value="${cityName}"/> <c:out value="${zoneName}"/></p>
<p>收货人: <c:out value="${omsOrderBean.consignee}"/> 地址: <c:out value="${omsOrderBean.address}"/></p>
<c:if test="${not empty shopCode}"><p>订单指定门店 (shopCode): <c:out value="${shopCode}"/></p></c:if>

<h2>省市区</h2>
<form method="get" action="${mvc}/page/getZoneJson.do"><button type="submit">全部省市区</button></form>
<form method="get" action="${mvc}/page/searchArea.do">
	<p>上级地区编码 (parentId): <input type="text" name="parentId" value="156"/></p>
	<button type="submit">下级地区</button>
</form>

<h2>查找门店</h2>
<form method="get" action="${mvc}/page/searchStore.do">
	<input type="hidden" name="storeNo" value="<c:out value="${storeNo}"/>"/>
	<p>省 (province): <input type="text" name="province" value="<c:out value="${provinceName}"/>"/></p>
	<p>市 (city): <input type="text" name="city" value="<c:out value="${cityName}"/>"/></p>
	<p>区 (district): <input type="text" name="district" value="<c:out value="${zoneName}"/>"/></p>
	<p>门店编码 (shopCode): <input type="text" name="shopCode" value="<c:out value="${shopCode}"/>"/></p>
	<p>页码 (pageNo): <input type="text" name="pageNo" value="1"/></p>
	<button type="submit">查找</button>
</form>

<h2>确认门店</h2>
<form method="post" action="${mvc}/page/storeConfirm.do">
	<input type="hidden" name="sn" value="<c:out value="${sn}"/>"/>
	<c:forTokens items="storeId,storeCode,storeName,provinceName,cityName,districtName,address,person,phone,mobile" delims="," var="f">
	<p><c:out value="${f}"/>: <input type="text" name="${f}"/></p>
	</c:forTokens>
	<button type="submit">确认</button>
</form>
</c:otherwise>
</c:choose>
</body>
</html>
