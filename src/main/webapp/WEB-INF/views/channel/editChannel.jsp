<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改渠道</title></head>
<body>
<h1>修改渠道</h1>
<c:set var="ch" value="${channelInfo}"/>
<c:if test="${empty ch}"><p>请从渠道列表选择渠道ID</p></c:if>
<c:if test="${not empty ch}">
<p>渠道ID: <c:out value="${id}"/> 渠道编码: <c:out value="${ch.channelCode}"/> 状态: <c:out value="${ch.status}"/></p>
<%-- itemDescriptionWhitelist comes with its line breaks as <br/> --%>
<p>当前商品白名单:<br/>${itemDescriptionWhitelist}</p>
<%-- /page/updateChannel.do answers JSON {isOk, msg}; a blank whitelist or install time keeps the current one --%>
<form method="post" action="${mvc}/page/updateChannel.do" target="answer">
	<input type="hidden" name="id" value="<c:out value="${id}"/>"/>
	<p>渠道名称: <input type="text" name="channelName" value="<c:out value="${ch.channelName}"/>"/></p>
	<p>门店编码: <input type="text" name="shopCode" value="<c:out value="${ch.shopCode}"/>"/></p>
	<p>活动: <input type="text" name="event" value="<c:out value="${ch.event}"/>"/></p>
	<p>商品描述: <input type="text" name="itemDescription" value="<c:out value="${ch.itemDescription}"/>"/></p>
	<p>新商品白名单(一行一个，留空不改): <textarea name="itemDescriptionWhitelist" rows="4" cols="40"></textarea></p>
	<p>安装时间: <input type="date" name="installTime" value="<c:out value="${installTimeStr}"/>"/></p>
	<button type="submit">保存</button>
</form>
<iframe name="answer" title="保存结果"></iframe>
</c:if>
<p><a href="${mvc}/page/toChannelPage.do">返回列表</a></p>
</body>
</html>
