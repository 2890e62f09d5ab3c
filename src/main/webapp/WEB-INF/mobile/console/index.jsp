<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>门店首页</title></head>
<body>
<h1>门店首页</h1>
<p>当前门店 (shopCodeTmp): <c:out value="${shopCodeTmp}"/></p>
<p>项目类型 (programType): <c:out value="${programType}"/></p>
<p>可发服务单 (isService): <c:out value="${isService}"/></p>
<p>门店开关 (status): <c:out value="${status}"/></p>

<h2>我的门店 (shopCodeList)</h2>
<ul>
<c:forEach items="${shopCodeList}" var="code">
	<li><c:out value="${code}"/></li>
</c:forEach>
</ul>
<p>shopCodeJson: <c:out value="${shopCodeJson}"/></p>

<h2>切换门店</h2>
<form method="post" action="${mvc}/page/setUserSession.do">
	<select name="shopCode">
	<c:forEach items="${shopCodeList}" var="code">
		<option value="<c:out value="${code}"/>" <c:if test="${code == shopCodeTmp}">selected</c:if>><c:out value="${code}"/></option>
	</c:forEach>
	</select>
	<button type="submit">切换</button>
</form>
<p><a href="${mvc}/mobileIndex.do">刷新首页</a></p>

<h2>功能</h2>
<ul>
	<li><a href="${mvc}/page/searchlist.do?id=3">订单列表</a> <a href="${mvc}/page/toSearchOrder.do">按单号查询</a> <a href="${mvc}/page/attendamce.do">预约日历</a> <a href="${mvc}/page/orderdetailsSn.do">服务单金额</a></li>
	<li><a href="${mvc}/page/searchMars.do?shopCode=<c:out value="${shopCodeTmp}"/>">MARS 订单</a> <a href="${mvc}/page/searchMars.do?fromNo=TAP&amp;shopCode=<c:out value="${shopCodeTmp}"/>">TAP 订单</a></li>
	<li><a href="${mvc}/page/settle.do">结算</a> <a href="${mvc}/page/orderAmountSet.do">接单量设置</a> <a href="${mvc}/page/mobileInstall.do">待安装确认</a> <a href="${mvc}/page/searchStoreInfo.do?storeCode=<c:out value="${shopCodeTmp}"/>">门店信息</a></li>
	<li><a href="${mvc}/page/faq.do">常见问题</a> <a href="${mvc}/page/ceshi.do">测试</a></li>
</ul>

<h2>查找门店编码</h2>
<form method="get" action="${mvc}/page/getUserList.do">
	<input type="text" name="name"/>
	<button type="submit">查找</button>
</form>

<h2>当前门店与本月统计</h2>
<form method="get" action="${mvc}/page/getUserSession.do"><button type="submit">当前门店</button></form>
<form method="get" action="${mvc}/page/getIndexCnt.do"><button type="submit">本月统计</button></form>
</body>
</html>
