<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>预约安装</title></head>
<body>
<h1>预约安装时间</h1>
<c:choose>
<c:when test="${show == 'false'}">
<p>链接无效，请使用短信中的链接打开本页面。</p>
</c:when>
<c:when test="${status == 'false'}">
<p>您已预约，安装日期: <fmt:formatDate value="${installTime}" pattern="yyyy-MM-dd"/></p>
<p>车牌号: <c:out value="${plateNumber}"/></p>
</c:when>
<c:otherwise>
<p>订单号 (sn): <c:out value="${sn}"/></p>
<h2>可预约日期</h2>
<form method="get" action="${mvc}/page/mobileYearAndMonthNoLogin.do">
	<input type="hidden" name="sns" value="<c:out value="${sn}"/>"/>
	<p>年 (year): <input type="text" name="year"/> 月 (month): <input type="text" name="month"/></p>
	<button type="submit">查看</button>
</form>
<h2>预约</h2>
<form method="post" action="${mvc}/page/insertMobileForInstall.do">
	<input type="hidden" name="sn" value="<c:out value="${sn}"/>"/>
	<p>安装日期 (appmentDate): <input type="text" name="appmentDate" placeholder="2026/12/24"/></p>
	<p>车牌号 (plateNumber): <input type="text" name="plateNumber" value="<c:out value="${plateNumber}"/>"/></p>
	<button type="submit">预约</button>
</form>
<h2>按服务单预约</h2>
<form method="post" action="${mvc}/page/reserve.do">
	<p>服务单号 (serviceOrderSn): <input type="text" name="serviceOrderSn"/></p>
	<p>安装日期 (installDate): <input type="text" name="installDate" placeholder="2026,12,24"/></p>
	<button type="submit">预约</button>
</form>
</c:otherwise>
</c:choose>
</body>
</html>
